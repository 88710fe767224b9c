/*
 * Item-tap listener for FMUI's category grid; it reads the tapped SublistResultDetail from the
 * shared items list.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.edrive.model.SublistResultDetail;

/**
 * Opens the channels of the tapped category, passing its cid and name.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final FMUI fmui;

	ItemClickListener(FMUI fmui) {
		this.fmui = fmui;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes fmui.items directly, so it must match what GridAdapter shows from
		// the same list.
		SublistResultDetail detail = this.fmui.items.get(position);
		Intent intent = new Intent(this.fmui, ContentListUI.class);
		intent.putExtra("cid", detail.getCid());
		intent.putExtra("title", detail.getName());
		this.fmui.startActivity(intent);
	}
}
