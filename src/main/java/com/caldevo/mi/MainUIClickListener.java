/*
 * Central click handler for MainUI's icon bar. Four icons open their screens directly, and the
 * avatar opens settings for a result under code 201. The first icon plays an alert with vibration,
 * and MainUICountdownTimer then completes that launch.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.caldevo.mi.me.SettingsUI;
import com.caldevo.mi.msg.CarsNewsUI;
import com.caldevo.mi.msg.FragmentMsg;

import java.io.IOException;

final class MainUIClickListener implements View.OnClickListener {
	MainUIClickListener(MainUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.imagesecond:
				owner.startActivity(new Intent(owner, FragmentMsg.class));
				break;
			case R.id.imagethird:
				owner.startActivity(new Intent(owner, LeadMiTabActivity.class));
				break;
			case R.id.imageforth:
				owner.startActivity(new Intent(owner, CarsNewsUI.class));
				break;
			case R.id.imagefifth:
				owner.startActivity(new Intent(owner, MiShowTabActivity.class));
				break;
			case R.id.avatar_image:
				owner.startActivityForResult(new Intent(owner, SettingsUI.class), 201);
				break;
			case R.id.imagefirst:
				// The icon stays disabled until the timer's onFinish re-enables it, so repeated
				// taps cannot start overlapping launches.
				owner.firstIcon.setEnabled(false);
				owner.refreshTimer.start();
				// The shared static player is reset before being replaced by a new one built from
				// the raw alart resource.
				MainUI.player.reset();
				MainUI.player = MediaPlayer.create(owner, R.raw.alart);
				try {
					MainUI.player.prepare();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				MainUI.player.start();
				// The pattern waits 100 ms, then vibrates for 1000 ms; repeat index -1 plays it
				// once.
				final long[] pattern = { 100, 1000 };
				owner.vibrator.vibrate(pattern, -1);
				com.umeng.a.g.a(owner, "1");
				break;
		}
	}
	final MainUI owner;
}
