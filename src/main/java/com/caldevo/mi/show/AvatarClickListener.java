/*
 * Shows the fragment's pickerDialog popup in the tapped view's window, at bottom centre with no
 * offset.
 */
package com.caldevo.mi.show;

import android.view.Gravity;
import android.view.View;

/**
 * Avatar tap on the profile form: opens the photo picker at the bottom of the screen.
 */
final class AvatarClickListener implements View.OnClickListener {

	final FragmentShowMyInfo fragment;

	AvatarClickListener(FragmentShowMyInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.pickerDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
