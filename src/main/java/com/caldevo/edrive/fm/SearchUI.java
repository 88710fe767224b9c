/*
 * Shows the results of a keyword search in a pull-to-refresh grid and can start playback of a
 * single result. onCreate binds PlayerService, wires the grid's listeners and adapter, and loads
 * the first page. Paging goes through loadPage, whose response goes to SearchResponseHandler, and
 * single-audio playback goes through requestAudioDetail and AudioDetailCallback. The results, page
 * and loadingMore fields are shared with those helper classes. onDestroy cancels this activity's
 * pending requests before unbinding.
 */
package com.caldevo.edrive.fm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchUI extends Activity {
	private ServiceConnection connection = new SearchConnection(this);
	/**
	 * Null until SearchConnection connects and again after a disconnect.
	 */
	IPlayer playerControl;

	ArrayList<ContentListResultItem> results = new ArrayList<ContentListResultItem>();
	int page = 1; 
	/**
	 * Set by SearchRefreshListener before each loadPage call, so a reload can be told apart from a
	 * next-page request.
	 */
	boolean loadingMore = false;

	PullToRefreshGridView gridView;
	SearchAdapter adapter;

	d_2 displayOptions;

	// Points a cover URL at its 250x250 variant, keeping the file extension.
	static String getThumbnailUrl(String url) {
		// Example: "a/b/cover.jpg" becomes "a/b/250_250.jpg". A null or empty value, or one with
		// no slash or no dot, is returned unchanged.
		if (url != null && !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && url.lastIndexOf(".") != -1) {
			return url.substring(0, url.lastIndexOf("/")) + "/250_250" + url.substring(url.lastIndexOf("."));
		}

		return url;
	}

	/**
	 * The page parameter shadows the field, and this method does not update the field.
	 */
	final void loadPage(final int page) {
		// The signature is built once and cached under "signsearch"; later calls reuse the stored
		// value.
		String sign = UserDataStore.getString2(this, "signsearch");

		if (TextUtils.isEmpty(sign)) {
			try {
				sign = URLEncoder.encode("gethttp://open.kaolafm.com/v1/content/searchYOUR_APP_IDYOUR_APP_SECRET", "utf-8");
				sign = sign.toLowerCase(Locale.getDefault());
				sign = SignHelper.sign(sign);

				// A null signature is not stored, so the next call tries again.
				if (sign != null) {
					UserDataStore.putString2(SearchUI.this, "signsearch", sign);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// Without a signature no request is sent and the grid gets no response.
		if (sign == null || TextUtils.isEmpty(sign)) {
			return;
		}

		s params = new s();
		params.a("appid", "YOUR_APP_ID");
		params.a("sign", sign);
		params.a("openid", UserDataStore.getString2(SearchUI.this, "openid"));
		params.a("q", getIntent().getStringExtra("keywords"));
		params.a("page", String.valueOf(page));

		NetworkClient.getKaola(this, "v1/content/search", params, new SearchResponseHandler(this));
	}

	/**
	 * Unlike loadPage, this signature is rebuilt on every call and never cached.
	 */
	static void requestAudioDetail(SearchUI activity, String aid) {
		String sign = "";
		try {
			sign = URLEncoder.encode("gethttp://open.kaolafm.com/v1/audio/getYOUR_APP_IDYOUR_APP_SECRET", "utf-8");
			sign = sign.toLowerCase(Locale.getDefault());
			sign = SignHelper.sign(sign);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (sign == null || TextUtils.isEmpty(sign)) {
			return;
		}

		s params = new s();
		params.a("appid", "YOUR_APP_ID");
		params.a("sign", sign);
		params.a("openid", UserDataStore.getString2(activity, "openid"));
		params.a("aid", aid);

		NetworkClient.getKaola(activity, "v1/audio/get", params, new AudioDetailCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);

		((TextView)findViewById(R.id.title_textview)).setText("“" + getIntent().getStringExtra("keywords") + "”" + " 搜索结果");
		findViewById(R.id.back_button).setOnClickListener(new SearchBackClickListener(this));

		Intent serviceIntent = new Intent(SearchUI.this, PlayerService.class);
		// Binding is asynchronous, and playerControl stays null until it connects, so an early tap
		// on an audio result does nothing in AudioDetailCallback.
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

		displayOptions = new e_2()
			.a(R.drawable.default_cover)
			.b(R.drawable.icon_pause)
			.c(R.drawable.icon_pause)
			.a(true)
			.a()
			.c();

		gridView = (PullToRefreshGridView)findViewById(R.id.gridView);
		gridView.a(new SearchRefreshListener(this));
		gridView.a(new SearchItemClickListener(this));

		adapter = new SearchAdapter(this, this);
		gridView.j().setAdapter(adapter);

		// The first request uses the page field, which starts at 1.
		loadPage(page);

	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled first so that no response reaches the finishing activity.
		NetworkClient.cancelAll(this);
		this.unbindService(connection);

		super.onDestroy();
	}

}
