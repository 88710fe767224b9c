// Stand-in for the Alipay SDK's payment task, under the obfuscated name the app calls (com.a.a.a.b.a_2). No money
// moves: a(payInfo) answers at once, on the calling thread, with a result string of the form
//   resultStatus={6001};memo={用户取消支付};result={}
// i.e. unpaid (cancelled). Only a test's own call setAnswerPaid(true) makes it answer
//   resultStatus={9000};memo={};result={<payInfo>&success="true"}
package com.a.a.a.b;

import android.app.Activity;
import android.os.Handler;

public class a_2 {
	public static final String STATUS_PAID = "9000";
	public static final String STATUS_CANCELLED = "6001";

	private static boolean answerPaid;
	private static String lastPayInfo;

	public a_2(Activity activity, Handler handler) {
	}

	/** Pays the order described by payInfo; returns the result string (see above). */
	public String a(String payInfo) {
		boolean paid;
		synchronized (a_2.class) {
			lastPayInfo = payInfo;
			paid = answerPaid;
		}
		if (paid) {
			return "resultStatus={" + STATUS_PAID + "};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={" + STATUS_CANCELLED + "};memo={用户取消支付};result={}";
	}

	/** Test hook: whether payments answer paid (default false: unpaid). */
	public static synchronized void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Test hook: the payInfo of the last payment asked for, or null. */
	public static synchronized String getLastPayInfo() {
		return lastPayInfo;
	}

	/** Test hook: back to unpaid answers, nothing asked. */
	public static synchronized void reset() {
		answerPaid = false;
		lastPayInfo = null;
	}
}
