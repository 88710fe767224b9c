/*
 * Refreshes MiIntroUI's countdown label. Each one-second run of the timer writes the time left,
 * formatted from countdownTime. onFinish restarts the same instance, so the label keeps updating
 * until onDestroy cancels it.
 */
package com.caldevo.mi.show;

import android.os.CountDownTimer;

import com.caldevo.mi.util.TimeLeftFormatter;

final class ExpireTimer extends CountDownTimer {
	final MiIntroUI activity;

	ExpireTimer(MiIntroUI activity) {
		super(1000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		// Restart so the remaining time keeps being refreshed every second
		this.activity.expireTimer.start();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.countdownText.setText(TimeLeftFormatter.formatRemainingTime(this.activity.countdownTime) + "后\n她将会消失");
	}
}
