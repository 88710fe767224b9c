/*
 * Back button handler: a click finishes the FragmentMsg activity it was built with.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class FragmentMsgBackListener implements View.OnClickListener {
	final FragmentMsg activity;

	FragmentMsgBackListener(FragmentMsg activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
};
