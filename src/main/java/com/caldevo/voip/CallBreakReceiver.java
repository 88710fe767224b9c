/*
 * Drives the CallWaitUI waiting screen from broadcasts. The action "call_break_voip" marks the
 * screen finished and closes it. Each "main_time_do" runs one second of the same step as
 * CallWaitCountdownTimer.onFinish: it updates minutes, seconds, taskDuration and endTime on the
 * shared CallWaitUI. It closes the screen when the stored call_break_voip value is "0" or
 * taskDuration runs out.
 */
package com.caldevo.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldevo.mi.R;
import com.caldevo.mi.util.UserDataStore;

final class CallBreakReceiver extends BroadcastReceiver
{
	final CallWaitUI ui;
	CallBreakReceiver(CallWaitUI ui)
	{
		super();
		this.ui = ui;
	}

	public final void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("call_break_voip"))
		{
			ui.finished = true;
			ui.finish();
		}
		if (intent.getAction().equals("main_time_do"))
		{
			// When seconds reach zero this borrows a minute, so 3:00 becomes 2:59; at 0:00 both
			// stay pinned at zero.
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
			if (ui.minutes >= 10 && ui.seconds >= 10)
				ui.minuteText.setText("剩余连线时间\n" + ui.minutes + ":"
						+ ui.seconds);
			else if (ui.minutes >= 10 && ui.seconds < 10)
				ui.minuteText.setText("剩余连线时间\n" + ui.minutes + ":0"
						+ ui.seconds);
			else if (ui.minutes < 10 && ui.seconds < 10)
				ui.minuteText.setText("剩余连线时间\n0" + ui.minutes + ":0"
						+ ui.seconds);
			else
				ui.minuteText.setText("剩余连线时间\n0" + ui.minutes + ":" + ui.seconds);
			ui.taskDuration--;
			if (ui.endTime > 0)
			{
				ui.endTime--;
				ui.titleText.setText("取消  (" + ui.endTime + "s)");
				UserDataStore.putString2(ui, "task_time_end",
						new StringBuilder(String.valueOf(ui.endTime)).toString());
			} else if (ui.endTime == 0)
			{
				UserDataStore.putString2(ui, "task_time_end",
						new StringBuilder(String.valueOf(ui.endTime)).toString());
				// Reaching zero stores "0" and then drops endTime to -1, so this branch runs once
				// and later broadcasts skip both endTime branches.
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
			if (ui.taskDuration <= 0)
			{
				ui.finish();
			}
		}
	}
}
