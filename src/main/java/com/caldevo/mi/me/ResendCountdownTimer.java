/*
 * Counts down 30 seconds in one-second ticks, showing the remaining whole seconds out of 30 on
 * BindPhoneInputCodeUI's resend button. When the count ends it re-enables the button and restores
 * its plain label.
 */
package com.caldevo.mi.me;

import android.os.CountDownTimer;

final class ResendCountdownTimer extends CountDownTimer {

	final BindPhoneInputCodeUI activity;

	public ResendCountdownTimer(BindPhoneInputCodeUI activity) {
		super(30000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		this.activity.resendButton.setEnabled(true);
		this.activity.resendButton.setText("重新获取动态密码");
	}

	@Override
	public final void onTick(long paramLong) {
		// Integer division truncates the remaining time; for example, 29,600 ms left shows 29/30.
		this.activity.resendButton.setText("重新获取动态密码(" + paramLong / 1000L + "/30)");
	}
}
