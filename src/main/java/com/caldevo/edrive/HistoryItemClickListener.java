/*
 * Dials the number in the tapped row and then hides the result list. The position indexes
 * contactNumbers directly, so the rows must stay in the same order as that list.
 */
package com.caldevo.edrive;

import android.view.View;
import android.widget.AdapterView;

import com.caldevo.mi.util.PhoneUtil;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	
	HistoryItemClickListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.resetVoiceUi();

		PhoneUtil.dial(activity,
				activity.contactNumbers.get(position));
		activity.resultList.setVisibility(View.GONE);

	}

}
