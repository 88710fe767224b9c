/*
 * Shows an expandable list of cities under a custom title bar whose text is the activity title.
 * Back clicks and child clicks go to listener objects that receive this activity. The list is
 * filled by a background task started last in onCreate.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.cache.IllegalCityDbHelper;

public class CitySelectUI extends Activity {

	ExpandableListView cityListView;
	IllegalCityDbHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_select_ui);
		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(getTitle());
		findViewById(R.id.title_back_button).setOnClickListener(
				new CitySelectBackListener(this));
		dbHelper = new IllegalCityDbHelper(this);
		cityListView = (ExpandableListView) findViewById(R.id.city_list);
		cityListView
				.setOnChildClickListener(new CitySelectChildClickListener(this));
		new CityLoadTask(this).execute("");
	}

	@Override
	protected void onDestroy() {
		// Closes the helper opened in onCreate before the activity is torn down.
		dbHelper.close();
		super.onDestroy();
	}
}
