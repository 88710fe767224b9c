/*
 * Finishes the voice selection screen on a click, returning to the screen that opened it.
 */
package com.caldevo.edrive;

import android.view.View;

final class SayCloseClickListener implements View.OnClickListener {
	final SayUI ui;
	
	SayCloseClickListener(SayUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}

}
