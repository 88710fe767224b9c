/*
 * Builds titled dialogs: a one-button alert that is shown at once, and a spinner progress dialog
 * that the caller must show and dismiss itself.
 */
package com.caldevo.mi.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public final class DialogHelper {
	public static void showAlertDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setNegativeButton("确定", new DialogCancelListener()).setMessage(message).create().show();
	}
	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The back key cancels the dialog and so reaches NetworkClient.cancelAll; touches outside
		// the dialog do not.
		dialog.setOnCancelListener(new ContextCancelListener(context));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
