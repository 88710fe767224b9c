/*
 * Click handler that finishes the owning ContentListUI activity; it acts the same as the close
 * listener.
 */
package com.caldevo.edrive.fm;

import android.view.View;

final class ContentListExitListener implements View.OnClickListener {

	ContentListExitListener(ContentListUI contentListUI) {
		super();
		this.contentListUI = contentListUI;
	}

	final ContentListUI contentListUI;

	@Override
	public final void onClick(View view) {
		this.contentListUI.finish();
	}
}
