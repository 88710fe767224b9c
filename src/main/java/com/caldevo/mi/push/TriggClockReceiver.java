package com.caldevo.mi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldevo.mi.ClockAudioPicUI;

public class TriggClockReceiver extends BroadcastReceiver {
	/**
	 * A reminder's alarm ("com.caldevo.remind.alarm", scheduled by services.SetClockRemindHandler)
	 * opens the alarm screen with the reminder's extras.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alarm = new Intent(context, ClockAudioPicUI.class);
		alarm.putExtras(intent);
		alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(alarm);
	}
}
