/*
 * Incoming-call screen: it reads the caller and call id from the launching intent, shows accept
 * and reject buttons, and toggles mute and loudspeaker through the SDK's settings manager.
 * CallHandler delivers call-state changes to onCallState. On answer, onCallState switches to the
 * in-call layout with a running timer; on release or failure it closes the screen. A screen-waking
 * wake lock is taken in onCreate and released in onDestroy. The static callId ties the screen to
 * one call, and answered and released events for other ids are ignored.
 */
package com.caldevo.voip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.BitmapUtil;
import com.caldevo.mi.util.UserDataStore;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.VoipCall;
import com.synelix.sdk.platformtools.VoiceUtil;

@SuppressLint("ShowToast")
public class CallInUI extends Activity implements OnClickListener {
	private TextView statusText;
	private TextView callerText;
	private TextView muteText;
	private TextView speakerText;
	private ImageView speakerIcon;
	private ImageView muteIcon;
	private Button acceptButton;
	private Button rejectButton;
	private View incomingPanel;
	private View hangupView;
	private ImageView avatarView;
	private Chronometer callTimer;
	int ringLimit = 100;
	boolean muted = false;
	boolean loudSpeaker = true;
	/**
	 * The first back press only warns; a press while this is true hangs up.
	 */
	boolean backPressed;
	/**
	 * Static, so it is shared by every instance and outlives the activity. readIntentExtras
	 * overwrites it on each launch, and hangUp releases the call it names.
	 */
	public static String callId;
	private ECDevice.CallType callType;
	private String caller;
	public CallHandler callHandler;
	private WakeLock wakeLock;

	protected static void onVideoSize() {
	}

	// The remote name may carry an avatar URL after '@'.
	private void showCaller(String caller) {
		String[] args = caller.split("@");
		callerText.setText(args[0]);
		// The second segment goes to the image loader only when text follows the first '@'. For
		// example, "Ann@x" shows "Ann" and loads "x"; any third segment is ignored.
		if (args.length >= 2) {
			f_2.a().a(args[1],
					avatarView);
		}
	}

	/**
	 * Finishes the activity when the extras, caller or call id are missing. Otherwise the
	 * displayed name comes from the remote array, not from the caller extra.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras == null)
			finish();
		else {
			caller = extras.getString("com.ccp.phone.caller");
			callId = extras.getString("com.ccp.phone.callid");
			callType = (ECDevice.CallType) extras
					.get("com.ccp.phone.calltype");

			if (caller == null || callId == null)
				finish();
			else {
				// These locals shadow the field, so the caller field keeps the extra and only the
				// display uses the remote entries. With no tel or nickname entry, showCaller gets
				// an empty string and shows an empty name.
				String caller = "";
				String nickname = "";
				String[] remotes = extras
						.getStringArray("com.ccp.phone.remote");
				if (remotes != null && remotes.length > 0) {
					for (String str : remotes) {
						// Entries are split on '=' with VoiceUtil.getLastwords. A later matching
						// entry overrides an earlier one.
						if (str.startsWith("tel"))
							caller = VoiceUtil.getLastwords(str, "=");
						else if (str.startsWith("nickname"))
							nickname = VoiceUtil.getLastwords(str, "=");
					}

				}
				if (!TextUtils.isEmpty(nickname)) {
					showCaller(nickname);
				} else {
					showCaller(caller);
				}
			}
		}
	}

	private void updateSpeaker() {
		try {
			// Writes the wanted state first, then reads it back, so the field and labels show what
			// the SDK reports rather than what was requested.
			ECDevice.getECVoipSetManager().enableLoudSpeaker(loudSpeaker);
			loudSpeaker = ECDevice.getECVoipSetManager().getLoudSpeakerStatus();
			if (loudSpeaker) {
				speakerText.setText("免提:开");
				speakerIcon.setImageBitmap(BitmapUtil.readBitmap(
						this, R.drawable.loud_on));
			} else {
				speakerText.setText("免提:关");
				speakerIcon.setImageBitmap(BitmapUtil.readBitmap(
						this, R.drawable.loud_off));
			}
		} catch (Exception e) {
			// Any SDK failure is only logged, and the labels keep their previous text.
			e.printStackTrace();
		}
	}

	private void updateMute() {
		try {
			ECDevice.getECVoipSetManager().setMute(muted);
			// When muted, the label reads microphone off and the mute_off image is shown.
			muted = ECDevice.getECVoipSetManager().getMuteStatus();
			if (muted) {
				muteText.setText("话筒:关");
				muteIcon.setImageBitmap(BitmapUtil.readBitmap(
						this, R.drawable.mute_off));
			} else {
				muteText.setText("话筒:开");
				muteIcon.setImageBitmap(BitmapUtil.readBitmap(
						this, R.drawable.mute_on));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the call only when an id is known, then stops and hides the timer and closes the
	 * screen. It is reached from the hang-up view, a second back press, and the released and
	 * failed states.
	 */
	private void hangUp() {
		if (callId != null) {
			ECDevice.getECVoipCallManager().releaseCall(callId);
		}
		callTimer.stop();
		callTimer.setVisibility(View.GONE);
		finish();
	}

	protected final void onCallState(VoipCall call) {
		if (call == null)
			return;
		// This local shadows the static field, so the comparisons below name this.callId
		// explicitly.
		String callId = call.getCallId();

		switch (call.getEcCallState()) {
		case ECallAnswered:
			if (callId == null || !callId.equals(this.callId))
				break;
			// Answering forces the loudspeaker on without changing the loudSpeaker field or its
			// label.
			ECDevice.getECVoipSetManager().enableLoudSpeaker(true);
			statusText.setVisibility(View.GONE);
			statusText.setText("电话已接通，通话中...");
			callTimer.setBase(SystemClock.elapsedRealtime());
			callTimer.setVisibility(View.VISIBLE);
			callTimer.start();
			incomingPanel.setVisibility(View.INVISIBLE);
			hangupView.setVisibility(View.VISIBLE);
			// Stores "0" under call_break_voip; TaskCountDownTimer reads this value to stop
			// waiting and finish CallToUI.
			UserDataStore.putString2(this, "call_break_voip", "0");
			break;
		case ECallReleased:
			try {
				if (callId != null && callId.equals(this.callId)) {
					statusText.setVisibility(View.VISIBLE);
					statusText.setText("通话结束");
					hangUp();
				}
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Failure is not checked against the call id, so any failed call closes this screen.
		case ECallFailed:
			System.out.println("通话失败。。。。");
			statusText.setText("对方不在线");
			hangUp();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		if (muteIcon.getId() == v.getId()) {
			muted = !muted;
			updateMute();
		} else if (speakerIcon.getId() == v.getId()) {
			loudSpeaker = !loudSpeaker;
			updateSpeaker();
		} else if (hangupView.getId() == v.getId()) {
			hangUp();
		} else if (acceptButton.getId() == v.getId()) {
			try {
				if (callId != null) {
					ECDevice.getECVoipCallManager().acceptCall(callId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (rejectButton.getId() == v.getId()) {
			// Rejects with reason code 6 and closes at once, without waiting for a released event.
			ECDevice.getECVoipCallManager().rejectCall(callId, 6);
			finish();
		}
	}

	@SuppressLint("Wakelock")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.callin_ui);

		callHandler = new CallHandler(this);
		VoipHelper.getInstance().setHandler(callHandler);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
						| PowerManager.SCREEN_DIM_WAKE_LOCK,
						"CALL_ACTIVITY#" + super.getClass().getName());
		// The lock is not reference counted, so the single release in onDestroy frees it.
		if (!wakeLock.isHeld()) {
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
		}

		statusText = (TextView) findViewById(R.id.callin_status);
		callerText = (TextView) findViewById(R.id.callin_caller);

		callTimer = (Chronometer) findViewById(R.id.callin_timer);

		hangupView = findViewById(R.id.callin_hangup);
		hangupView.setOnClickListener(this);

		incomingPanel = findViewById(R.id.callin_incoming);
		acceptButton = (Button) findViewById(R.id.callin_accept);
		acceptButton.setOnClickListener(this);
		rejectButton = (Button) findViewById(R.id.callin_reject);
		rejectButton.setOnClickListener(this);

		avatarView = (ImageView) findViewById(R.id.callin_avatar);

		muteIcon = (ImageView) findViewById(R.id.button_mute);
		muteIcon.setOnClickListener(this);

		speakerIcon = (ImageView) findViewById(R.id.button_speaker);
		speakerIcon.setOnClickListener(this);

		muteText = (TextView) findViewById(R.id.text_mute);
		speakerText = (TextView) findViewById(R.id.text_speaker);
		
		backPressed=false;
		
		// These calls push the initial field values (unmuted, loudspeaker on) to the SDK and need
		// the views found above. readIntentExtras runs last because it uses callerText and may
		// finish the activity.
		updateMute();
		updateSpeaker();
		readIntentExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		wakeLock.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(backPressed){
				hangUp();
			}else{
				Toast.makeText(CallInUI.this, "再次点击将结束通话", Toast.LENGTH_SHORT).show();
				backPressed=true;
			}
		}
		// Back is consumed in both branches, so the system never closes the screen itself; other
		// keys are reported as unhandled.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
