/*
 * Returns the tapped history point to SetPointUI's caller as title, lat and lon extras with
 * RESULT_OK, then closes the point picker.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caldevo.edrive.cache.PoiItem2;

final class SetPointItemClickListener implements OnItemClickListener{
	final SetPointUI activity;
	
	 SetPointItemClickListener(SetPointUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The point is read from the tag SetPointAdapter put on the row's title view; the position
		// argument is not used.
		PoiItem2 item=(PoiItem2)view.findViewById(R.id.itemTitle).getTag();
		Intent intent =new Intent();
		intent.putExtra("title",item.getTitle());
		intent.putExtra("lat", item.getLat());
		intent.putExtra("lon", item.getLon());
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}
}
