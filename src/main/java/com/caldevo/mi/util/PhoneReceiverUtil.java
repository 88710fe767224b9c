package com.caldevo.mi.util;

/**
 * Phone-call state shared by the music player's controls, which reset it when playback is
 * started or stopped by hand.
 */
public final class PhoneReceiverUtil {
	public static boolean callEnded = false;
	public static boolean callRinging = false;
	public static boolean callInProgress = false;
	public static boolean pausedByOutgoing = false;
	public static boolean pausedByOffhook = false;
	public static boolean pausedByRinging = false;
}
