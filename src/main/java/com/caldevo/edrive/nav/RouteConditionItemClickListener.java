/*
 * Opens the route screen for a tapped saved route, passing its start and end names and coordinates
 * as extras.
 */
package com.caldevo.edrive.nav;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caldevo.edrive.cache.RouteLine;

final class RouteConditionItemClickListener implements OnItemClickListener{
	final RouteConditionUI activity;
	
	RouteConditionItemClickListener(RouteConditionUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The record comes from the tag that RouteConditionAdapter set on the row's title view,
		// not from the index argument.
		RouteLine record= (RouteLine)view.findViewById(R.id.itemTitle).getTag();
		// RouteUI receives the start as sname, slat and slon and the end as ename, elat and elon.
		Intent intent = new Intent(activity, RouteUI.class);
		intent.putExtra("sname", record.getStartName());
		intent.putExtra("slat",record.getStartLat());
		intent.putExtra("slon", record.getStartLon());
		intent.putExtra("ename", record.getEndName());
		intent.putExtra("elat", record.getEndLat());
		intent.putExtra("elon", record.getEndLon());
		activity.startActivity(intent);	
	}
}
