/*
 * Dialog button handler that only cancels the dialog it belongs to and has no other effect on the
 * main screen.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;

/**
 * 取消提示框点击按钮的事件监听器
 * 
 *
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	final EdriveMainUI ui;
	
	CancelDialogListener(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
