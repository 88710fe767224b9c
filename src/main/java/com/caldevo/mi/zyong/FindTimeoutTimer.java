/*
 * One-second countdown that ticks every half second doing nothing, then passes its FindMIUI to
 * FindMIUI.onFindTimeout when it finishes.
 */
package com.caldevo.mi.zyong;

import android.os.CountDownTimer;

final class FindTimeoutTimer extends CountDownTimer {
	final FindMIUI owner;
	
	FindTimeoutTimer(FindMIUI miui) {
		super(1000L, 500L);
		owner = miui;
	}

	@Override
	public final void onFinish() {
		FindMIUI.onFindTimeout(owner);
	}
	
	// 正在运行
	@Override
	public final void onTick(long millisUntilFinished) {

	}
	
}
