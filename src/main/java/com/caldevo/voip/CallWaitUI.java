/*
 * Waiting screen for a pending navigation task. It loads the task end time, duration and id from
 * UserDataStore, runs an icon animation and a countdown, and receives call_break_voip and
 * main_time_do broadcasts through CallBreakReceiver. Cancel and hang-up clicks go to their own
 * listeners, and server replies to cancel and reset requests go to CallEndCallback. The receiver
 * and countdown started in onCreate are stopped in onDestroy.
 */
package com.caldevo.voip;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.s;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

public class CallWaitUI extends Activity {

	private ImageView loadingIcon;

	AnimatorSet animator;

	private CallBreakReceiver callReceiver;

	CountDownTimer countdownTimer;

	TextView minuteText;

	TextView titleText;

	TextView tipText;

	LinearLayout cancelLayout;

	ProgressDialog cancelDialog;

	int minutes = 0;

	int seconds = 0;

	int taskId;

	int endTime = 0;

	int taskDuration;

	boolean finished = false;
	
	boolean cancelling = false;

	/**
	 * Same request as CallToUI.resetTask, but the reply goes to CallEndCallback.
	 */
	static void resetTask(CallWaitUI activity, int taskId) {
		s params = new s();
		params.a("command", "reset_task_naviga");
		params.a("sessionkey", UserDataStore.getString2(activity, "sessionKey"));
		params.a("task_id", taskId);
		NetworkClient.getMobile(activity, "", params,
				new CallEndCallback(activity));
	}

	/**
	 * Gives up the waiting task on the server; CallEndCallback clears the task and closes the screen.
	 */
	final void sendCancel(int taskId) {
		s params = new s();
		params.a("command", "cancel_task_naviga");
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("task_id", taskId);
		NetworkClient.getMobile(this, "", params, new CallEndCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.callwaitlayout);
		cancelDialog = DialogHelper.createProgressDialog(this, "正在取消中");

		// Each stored value is parsed only when non-empty, so a missing key leaves the field at 0;
		// a non-numeric value throws NumberFormatException.
		if (!UserDataStore.getString2(this, "task_time_end").equals("")) {
			endTime = Integer.parseInt(UserDataStore.getString2(this,
					"task_time_end"));
		}
		if (!UserDataStore.getString2(this, "task_time").equals("")) {
			taskDuration = Integer.parseInt(UserDataStore.getString2(this,
					"task_time"));
		}
		if (!UserDataStore.getString2(this, "task_id").equals("")) {
			taskId = Integer.parseInt(UserDataStore
					.getString2(this, "task_id"));
		}

		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		callReceiver = new CallBreakReceiver(this);
		IntentFilter callFilter = new IntentFilter();
		callFilter.addAction("call_break_voip");
		callFilter.addAction("main_time_do");
		registerReceiver(callReceiver, callFilter);

		View cancelButton = findViewById(R.id.banner_back_img);
		cancelButton.setOnClickListener(new CancelCallClickListener(this));

		loadingIcon = (ImageView) findViewById(R.id.callwaitlayout_icon);
		minuteText = (TextView) findViewById(R.id.callwaitlayout_num);
		tipText = (TextView) findViewById(R.id.callwaitlayout_tip);
		tipText.setText("正在连线蜜书...");
		titleText = (TextView) findViewById(R.id.banner_call_del);
		cancelLayout = (LinearLayout) findViewById(R.id.callwait_hangup_layout);
		cancelLayout.setOnClickListener(new HangUpClickListener(this));

		animator = (AnimatorSet) AnimatorInflater.loadAnimator(CallWaitUI.this,
				R.animator.miccirclebyfour);
		animator.setTarget(loadingIcon);

		// Splits the stored seconds into minutes and seconds; for example, 125 gives 2 and 5.
		minutes = taskDuration / 60;
		seconds = taskDuration - minutes * 60;

		countdownTimer = new CallWaitCountdownTimer(this);
		countdownTimer.start();

		animator.start();

	}

	@Override
	protected void onDestroy() {
		countdownTimer.cancel();
		unregisterReceiver(callReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (UserDataStore.getString2(this, "seven_setup")
					.equals("1")) {
				// With seven_setup "1", back leaves only when endTime is 0 or less; otherwise a
				// dialog asks the user to keep waiting.
				if (endTime <= 0) {
					finish();
					UserDataStore.putString2(this, "seven_setup", "0");
				} else {
					new AlertDialog.Builder(CallWaitUI.this)
							.setNegativeButton("再等等",
									new CallWaitDismissListener(CallWaitUI.this))
							.setMessage("快接通了不要挂断嘛").create().show();
				}
			} else {
				finish();
			}
		}
		// Always false, so the key is reported as unhandled even after finishing or showing the
		// dialog.
		return false;
	}

}
