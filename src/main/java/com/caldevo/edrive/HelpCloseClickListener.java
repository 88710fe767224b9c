/*
 * Finishes the help activity on a click, returning to the screen beneath it.
 */
package com.caldevo.edrive;

import android.view.View;

final class HelpCloseClickListener implements View.OnClickListener {
	final HelpUI ui;

	HelpCloseClickListener(HelpUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		ui.finish();
	}
}
