/*
 * Opens the screen for a tapped category. It reads the ContentListResultItem that
 * ContentListAdapter stored on the row's title view, opens AudioListUI for type 0 or RadioListUI
 * for type 3, and passes the item's cid and name as "cid" and "title".
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;

final class ContentListItemClickListener implements AdapterView.OnItemClickListener {

	ContentListItemClickListener(ContentListUI contentListUI) {
		super();
		this.contentListUI = contentListUI;
	}

	final ContentListUI contentListUI;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the title view's tag, not from position, so this works only with
		// rows built by ContentListAdapter.
		View titleView = view.findViewById(R.id.audio_item_title);
		ContentListResultItem contentListResultItem = (ContentListResultItem) titleView.getTag();
		
		Intent intent = null;
		if (contentListResultItem.getType() == 0)
			intent = new Intent(this.contentListUI, AudioListUI.class);
		else if (contentListResultItem.getType() == 3)
			intent = new Intent(this.contentListUI, RadioListUI.class);
		
		// Any type other than 0 or 3 leaves intent null, and the tap does nothing.
		if (intent != null) {
			intent.putExtra("cid", contentListResultItem.getCid());
			intent.putExtra("title", contentListResultItem.getName());
			this.contentListUI.startActivity(intent);
		}
	}
}
