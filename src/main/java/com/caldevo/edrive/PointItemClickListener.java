/*
 * Handles a tap in the result list by resetting the voice UI, playing the song at the tapped
 * position and hiding the list. The position goes to playSong unchanged.
 */
package com.caldevo.edrive;

import android.view.View;
import android.widget.AdapterView;

final class PointItemClickListener implements AdapterView.OnItemClickListener {

	PointItemClickListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.resetVoiceUi();

		activity.playSong(position);
		activity.resultList.setVisibility(View.GONE);
	}
}
