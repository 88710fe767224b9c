/*
 * Passes context and number unchanged to PhoneUtil.dial.
 */
package com.caldevo.mi.util;

import android.content.Context;

/**
 * PhoneUtil.dial under the name the driving screen calls it by.
 */
public final class CallHelper {
	public static void call(Context context, String number) {
		PhoneUtil.dial(context, number);
	}
}
