/*
 * Every broadcast that changes state sets exactly one of callRinging, callInProgress and callEnded
 * and clears the other two. This receiver sets the pausedBy flags but never clears them.
 */
package com.caldevo.mi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Receives the phone's call state (ringing, off-hook, idle, and an outgoing call) and keeps it in
 * the flags that the music player reads; the player's controls reset them when playback is started
 * or stopped by hand.
 */
public final class PhoneReceiverUtil extends BroadcastReceiver {
	public static boolean callEnded = false;
	public static boolean callRinging = false;
	public static boolean callInProgress = false;
	public static boolean pausedByOutgoing = false;
	public static boolean pausedByOffhook = false;
	public static boolean pausedByRinging = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// An outgoing call is recognised by its action alone, before any state extra is read, and
		// counts as a call in progress.
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			callInProgress = true;
			callRinging = false;
			callEnded = false;
			pausedByOutgoing = true;
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			callRinging = true;
			callInProgress = false;
			callEnded = false;
			pausedByRinging = true;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			callInProgress = true;
			callRinging = false;
			callEnded = false;
			pausedByOffhook = true;
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			callEnded = true;
			callRinging = false;
			callInProgress = false;
		}
	}
}
