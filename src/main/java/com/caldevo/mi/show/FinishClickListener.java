/*
 * Click listener that finishes the BlogListUI it was built with.
 */
package com.caldevo.mi.show;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final BlogListUI activity;

	FinishClickListener(BlogListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
