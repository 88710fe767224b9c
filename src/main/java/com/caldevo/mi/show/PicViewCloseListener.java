/*
 * Finishes BlogPicViewUI on any click of the view it is attached to.
 */
package com.caldevo.mi.show;

import android.view.View;

final class PicViewCloseListener implements View.OnClickListener {

	final BlogPicViewUI ui;

	PicViewCloseListener(BlogPicViewUI ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(View v) {
		ui.finish();
	}

}
