/*
 * One-second timer that drives CallToUI's wait for a secretary. Each time it finishes, it counts
 * down the stored task_time and then keeps waiting, stops, or resets the task.
 */
package com.caldevo.voip;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.caldevo.mi.util.UserDataStore;

final class TaskCountDownTimer extends CountDownTimer {
	final CallToUI activity;

	TaskCountDownTimer(CallToUI activity) {
		// Total and interval are both 1000 ms, so each start produces one onFinish a second later.
		super(1000, 1000);
		this.activity = activity;
	}

	// Re-armed every second while a task is waiting for a secretary.
	@Override
	public final void onFinish() {

		if (!UserDataStore.getString2(this.activity, "task_time").equals("")) {

			if (Integer.parseInt(UserDataStore.getString2(
					activity, "task_time")) > 0) {

				// The count comes from remainingSeconds; the stored task_time only gates whether
				// this branch runs.
				activity.remainingSeconds--;

				System.out.println("////---" + activity.remainingSeconds);

				UserDataStore.putString2(activity, "task_time",
						activity.remainingSeconds + "");
				// An empty task_id ends the wait. call_break_voip "0" means CallInUI saw an
				// answer, so this screen closes. Otherwise the timer starts again for another
				// second.
				if (UserDataStore.getString2(activity, "task_id").equals("")) {
					activity.taskTimer.cancel();
					UserDataStore.putString2(activity, "seven_setup", "0");
					UserDataStore.putString2(activity, "task_time", "");
				} else if (UserDataStore.getString2(activity, "call_break_voip")
						.equals("0")) {
					UserDataStore.putString2(activity, "task_id", "");
					activity.taskTimer.cancel();
					activity.finish();
				} else {
					activity.taskTimer.start();
				}

			} else {

				// At zero seconds with a task still set, the user is told everyone is busy, the
				// task is reset on the server, and the task keys are cleared.
				if (!UserDataStore.getString2(activity, "task_id")
						.equals("")) {
					Toast.makeText(activity,
							"蜜书们都在忙哦！请稍后再试试吧~", Toast.LENGTH_SHORT)
							.show();
					activity.taskTimer.cancel();
					CallToUI.resetTask(activity,
							Integer.parseInt(UserDataStore
									.getString2(activity, "task_id")));
					UserDataStore.putString2(activity, "seven_setup", "0");
					UserDataStore.putString2(activity, "task_time", "");
					UserDataStore.putString2(activity, "task_id", "");
				}
			}
		}

	}

	@Override
	public final void onTick(long paramLong) {

	}

}
