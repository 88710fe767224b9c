/*
 * Shows the pilot secretaries of the logged-in member in a list. onCreate builds the image
 * options, attaches the row click listener and sends a "get_secretary_pilot" request carrying the
 * stored session key and member id. LeadManResponseHandler gets the reply and works on the
 * activity's fields. onDestroy cancels the activity's requests, so no reply is handled after the
 * screen is gone.
 */
package com.caldevo.mi.zyong;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.LeadListMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's pilot secretaries (the "topic" tab of the guide tabs). A row opens the secretary's
 * profile.
 */
public class LeadManUI extends Activity {

	ListView listView;
	LeadListAdapter2 adapter;
	/**
	 * Filled by LeadManResponseHandler; row positions index it.
	 */
	List<LeadListMode> pilots = new ArrayList<LeadListMode>();
	d_2 imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_lead_man);

		// Built once per activity from a chain of setters and kept in imageOptions for the rows
		// that load pictures.
		imageOptions = new e_2().a(R.drawable.my_mi_failure)
				.b(R.drawable.header_mi_failure)
				.c(R.drawable.my_mi_failure_other).a(false).a()
				.a(Bitmap.Config.RGB_565).c();

		listView = (ListView) findViewById(R.id.listview);
		// The listener gets the activity itself, so it can reach pilots by row position.
		listView.setOnItemClickListener(new LeadManItemClickListener(this));

		s requestParams = new s();
		requestParams.a("command", "get_secretary_pilot");
		requestParams.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		requestParams.a("member_id", UserDataStore.getString2(this, "member_id"));
		// Only the command and the two stored values are sent, so the list is the same each time
		// the screen opens.
		NetworkClient.getMobile(this, "", requestParams, new LeadManResponseHandler(this));
	}

	@Override
	protected void onDestroy() {
		// This runs before super.onDestroy so that pending requests started with this activity as
		// context stop first.
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

}
