package com.caldevo.mi.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * DialogHelper under the name some screens call it by.
 */
public final class DialogUtil {
	public static ProgressDialog createProgressDialog(Context context, String message) {
		return DialogHelper.createProgressDialog(context, message);
	}
}
