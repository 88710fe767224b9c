/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.caldevo.edrive.gps;

import android.content.DialogInterface;

/**
 * 关闭提示框
 */
final class GpsCancelListener implements DialogInterface.OnClickListener {

	GpsCancelListener() {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
