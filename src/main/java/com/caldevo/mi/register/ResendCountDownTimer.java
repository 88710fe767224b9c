/*
 * Counts down 30 seconds in one-second ticks. Each tick labels the resend button with the seconds
 * left, and the finish re-enables the button and restores its label.
 */
package com.caldevo.mi.register;

import android.os.CountDownTimer;

final class ResendCountDownTimer extends CountDownTimer {

	final RegisterInputCodeUI inputCodeUI;

	public ResendCountDownTimer(RegisterInputCodeUI inputCodeUI) {
		super(30000, 1000);
		this.inputCodeUI = inputCodeUI;
	}

	@Override
	public final void onFinish() {
		this.inputCodeUI.resendButton.setEnabled(true);
		this.inputCodeUI.resendButton.setText("重新获取验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division drops the fraction of a second, so 29,400 ms left shows as 29/30.
		this.inputCodeUI.resendButton.setText(new StringBuilder("重新获取验证码(").append(millisUntilFinished / 1000).append("/30").append(")").toString());
	}
}
