/*
 * Per-second clock for CallWaitUI built from a one-shot, one-second CountDownTimer. Its onFinish
 * does one step and then restarts ui.countdownTimer, so the steps repeat until taskDuration runs
 * out. Each step counts down the minutes:seconds display and the endTime cancel countdown, and
 * checks the stored call_break_voip value. This is the same step CallBreakReceiver runs on a
 * main_time_do broadcast.
 */
package com.caldevo.voip;

import android.os.CountDownTimer;

import com.caldevo.mi.R;
import com.caldevo.mi.util.UserDataStore;

final class CallWaitCountdownTimer extends CountDownTimer {
	final CallWaitUI ui;
	CallWaitCountdownTimer(CallWaitUI ui)
	{
		super(1000, 1000);
		this.ui = ui;
	}

	@Override
	public final void onFinish()
	{
		if (ui.seconds > 0)
		{
			ui.seconds--;
		} else if (ui.minutes > 0)
		{
			ui.minutes--;
			ui.seconds = 59;
		} else
		{
			ui.minutes = 0;
			ui.seconds = 0;
		}
		// Each part is padded to two digits: 9 minutes 5 seconds shows 09:05, and 12 minutes 7
		// seconds shows 12:07.
		if (ui.minutes >= 10 && ui.seconds >= 10)
			ui.minuteText.setText("剩余连线时间\n" + ui.minutes + ":" + ui.seconds);
		else if (ui.minutes >= 10 && ui.seconds < 10)
			ui.minuteText.setText("剩余连线时间\n" + ui.minutes + ":0" + ui.seconds);
		else if (ui.minutes < 10 && ui.seconds < 10)
			ui.minuteText.setText("剩余连线时间\n0" + ui.minutes + ":0" + ui.seconds);
		else
			ui.minuteText.setText("剩余连线时间\n0" + ui.minutes + ":" + ui.seconds);
		ui.taskDuration--;
		if (ui.endTime > 0)
		{
			ui.endTime--;
			ui.titleText.setText("取消  (" + ui.endTime + "s)");
			UserDataStore.putString2(ui, "task_time_end",
					new StringBuilder(
							String.valueOf(ui.endTime)).toString());
		} else if (ui.endTime == 0)
		{
			UserDataStore.putString2(ui, "task_time_end",
					new StringBuilder(
							String.valueOf(ui.endTime)).toString());
			ui.endTime--;
			ui.titleText.setText("取消");
			ui.tipText.setText("蜜书们有点忙碌\n现在为你通知官方首席蜜书");
			ui.cancelLayout
					.setBackgroundResource(R.drawable.voip_reject);
		}
		if (UserDataStore.getString2(ui, "call_break_voip").equals("0"))
		{
			ui.finished = true;
			UserDataStore.putString2(ui, "task_id", "");
			ui.finish();
		}
		// The timer restarts only while taskDuration stays positive; at zero or below it cancels
		// the timer and closes the screen.
		if (ui.taskDuration <= 0)
		{
			ui.countdownTimer.cancel();
			ui.finish();
		} else
		{
			ui.countdownTimer.start();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished)
	{
	}

}
