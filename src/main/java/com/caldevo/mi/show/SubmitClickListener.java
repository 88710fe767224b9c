/*
 * Submit button of FragmentShowMyInfo. It continues only when inputField validates and
 * completeListener is set, and then reads the callback, selected gender, entered text and photo
 * path.
 */
package com.caldevo.mi.show;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final FragmentShowMyInfo fragment;

	SubmitClickListener(FragmentShowMyInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.inputField.validate() && this.fragment.completeListener != null) {
			SelectionCallback callback = this.fragment.completeListener;
			int gender = this.fragment.selectedGender;
			this.fragment.inputField.getText().toString();
			String photoPath = this.fragment.photoPath;
		}
	}
}
