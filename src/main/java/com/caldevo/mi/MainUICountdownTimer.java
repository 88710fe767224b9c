/*
 * One-shot half-second timer with quarter-second ticks that do nothing; when it runs out, it opens
 * EdriveMainUI and re-enables MainUI's start popup and first icon.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.os.CountDownTimer;

import com.caldevo.edrive.EdriveMainUI;

final class MainUICountdownTimer extends CountDownTimer {
	MainUICountdownTimer(MainUI ui) {
		super(500, 250);
		owner = ui;
	}
	@Override
	public final void onFinish() {
		owner.startActivity(new Intent(owner, EdriveMainUI.class));
		owner.popupStartView.setEnabled(true);
		owner.firstIcon.setEnabled(true);
	}
	@Override
	public final void onTick(long millisUntilFinished) {}
	final MainUI owner;
}
