/*
 * Routes a tapped search result by its type. Type 0 opens AudioListUI and type 3 opens
 * RadioListUI, both with the item's cid and name as extras. Type 1 requests the audio's details so
 * AudioDetailCallback can play it, and any other type is ignored.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchUI activity;
	
	SearchItemClickListener(SearchUI activity) {
		this.activity = activity;
	}

	@Override 
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View cv = view.findViewById(R.id.audio_item_title);
		// The item comes from the title view's tag, not from position, so the adapter must tag
		// each title with its ContentListResultItem.
		ContentListResultItem item = (ContentListResultItem)cv.getTag();

		if (item.getType() == 0) {
			Intent intent = new Intent(this.activity, AudioListUI.class);
			intent.putExtra("cid", item.getCid());
			intent.putExtra("title", item.getName());
			this.activity.startActivity(intent);
			
		} else if (item.getType() == 3) {
			Intent intent = new Intent(this.activity, RadioListUI.class);
			intent.putExtra("cid", item.getCid());
			intent.putExtra("title", item.getName());
			this.activity.startActivity(intent);
			
		} else if (item.getType() == 1) {
			// For type 1 the cid is passed as the audio id.
			SearchUI.requestAudioDetail(this.activity, item.getCid());
		}
	}

}
