/*
 * Click handler that finishes the owning FMUI activity.
 */
package com.caldevo.edrive.fm;

import android.view.View;

final class FMCloseListener implements View.OnClickListener
{
	FMCloseListener(FMUI fmUI) {
		super();
		this.fmUI = fmUI;
	}
	
	final FMUI fmUI;
	
	@Override
	public final void onClick(View view) {
		this.fmUI.finish();
	}
}
