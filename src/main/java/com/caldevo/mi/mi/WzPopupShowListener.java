/*
 * Shows WzUI's image picker popup at the bottom center of the window; the footer view only
 * supplies the window to attach to.
 */
package com.caldevo.mi.mi;

import android.view.Gravity;
import android.view.View;

import com.caldevo.mi.R;

final class WzPopupShowListener implements View.OnClickListener {

	final WzUI activity;

	WzPopupShowListener(WzUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		activity.imagePicker.showAtLocation(
				(View) activity.findViewById(R.id.mainui_footer_bar_wz),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

}
