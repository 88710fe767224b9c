/*
 * Sends the tapped city back to the caller with RESULT_OK and closes CitySelectUI; the view's text
 * becomes city_name and its tag becomes city_code.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

final class CitySelectChildClickListener implements ExpandableListView.OnChildClickListener {

	final CitySelectUI activity;

	CitySelectChildClickListener(CitySelectUI activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		String info = ((TextView) v).getText().toString() + ","
				+ v.getTag().toString();
		Intent intent = new Intent();
		// The tag comes from CityTreeAdapter.bindChildView and joins five columns with commas,
		// code,engine,engineno,classa,classno, so all five travel under this key.
		intent.putExtra("city_code", v.getTag().toString());
		intent.putExtra("city_name", ((TextView) v).getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

		return true;
	}

}
