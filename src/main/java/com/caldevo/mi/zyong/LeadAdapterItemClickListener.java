/*
 * Avatar click in the indicator row: it records the tapped position as findUi.currentPosition and
 * moves the pager to that page, since the list and the pages share one index.
 */
package com.caldevo.mi.zyong;

import android.view.View;

final class LeadAdapterItemClickListener implements View.OnClickListener {
	
	final LeadListAdapter adapter;

	private final int position;

	LeadAdapterItemClickListener(LeadListAdapter leadListAdapter, int position) {
	
		adapter = leadListAdapter;

		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		
		adapter.findUi.currentPosition = position;
		adapter.findUi.viewPager.setCurrentItem(position);

	}

}
