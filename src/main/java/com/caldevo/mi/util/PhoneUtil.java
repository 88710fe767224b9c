/*
 * Starts phone calls and ends the current one.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class PhoneUtil {
	
	/**
	 * ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission.
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. The number is placed in the
	 * tel: URI as given.
	 */
	public static void dial(Context context, String number) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_CALL);
		i.setData(Uri.parse("tel:" + number)); 
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	public static boolean endCall(Context context) {
		boolean result = false;
		try {
			// Reaches the hidden getITelephony method through reflection and calls endCall on its
			// result. Any failure along the way returns false.
			Method submethod = TelephonyManager.class.getDeclaredMethod("getITelephony");
	        submethod.setAccessible(true);
	        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        Object obj = submethod.invoke(tManager);
	        Class subclass = obj.getClass();
	        Method endcallmethod = subclass.getMethod("endCall");
	        endcallmethod.invoke(obj);
	        result = true;
		} catch (Exception e) {

		}
		return result;
	}
}
