/*
 * Ends the AboutUI activity passed to the constructor whenever the bound view is clicked.
 */
package com.caldevo.mi.me;

import android.view.View;

//关闭关于页面
final class AboutUIBackListener implements View.OnClickListener {
	final AboutUI aboutUI;

	AboutUIBackListener( AboutUI ui) {
		this.aboutUI = ui;
	}

	@Override
	public final void onClick(View v) {
		aboutUI.finish();
	}
}
