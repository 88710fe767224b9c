/*
 * Bridges the VoIP SDK to the app's screens. When the SDK is not running, init calls
 * ECDevice.initial, and the onInitialized callback then logs in. When the SDK is already running,
 * init logs in directly with ECInitialize parameters built from stored account and profile values.
 * Connection callbacks update connectState and then broadcast, store a marker or retry. Call
 * callbacks become Messages that postMessage sends to the Handler given to setHandler. A stored
 * flag records whether this helper started the SDK, and release reads it to decide whether to
 * uninitialise as well as log out. init must run before anything else, because the other methods
 * use the context it saves.
 */
package com.caldevo.voip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldevo.mi.util.UserDataStore;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.ECDevice.CallType;
import com.synelix.sdk.ECDevice.InitListener;
import com.synelix.sdk.ECDevice.OnECDeviceConnectListener;
import com.synelix.sdk.ECError;
import com.synelix.sdk.ECInitialize;
import com.synelix.sdk.VoipCall;
import com.synelix.sdk.core.model.VoipCallUserInfo;
import com.synelix.sdk.core.voip.listener.OnVoipListener;

/**
 * Singleton that initialises the VoIP SDK, logs in, and forwards call events as Messages to
 * whichever Handler is set. SDK callbacks can arrive before any Handler is attached.
 */
public final class VoipHelper implements InitListener, OnECDeviceConnectListener,
		OnVoipListener {

	private static VoipHelper instance;
	private VoipHelper() {}

	/**
	 * Creation is lazy and unsynchronised. init, release and every SDK callback go through this
	 * one instance.
	 */
	public static VoipHelper getInstance() {
		if (null == instance) {
			instance = new VoipHelper();
		}
		return instance;
	}

	/**
	 * Time at which postMessage began its current wait. Each call resets it.
	 */
	long waitStart = 0;

	/**
	 * Blocks the calling thread, polling every 80 ms for at most 3.5 s (about 44 polls), so events
	 * fired before setHandler still reach a Handler. If none appears in time, the message is
	 * dropped.
	 */
	private void postMessage(int what, Object obj) {
		// wait up to 3.5 s for a handler to be set
		waitStart = System.currentTimeMillis();
		// With a Handler already set the loop ends at once. Without one it sleeps in 80 ms steps:
		// a Handler set after 200 ms is found at the check near 240 ms. An interrupted sleep just
		// checks again.
		while (handler == null && (System.currentTimeMillis() - waitStart < 3500)) {
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {

			}
		}
		if (handler != null) {
			// Message.obtain(handler) sets the target, so sendToTarget delivers the message on
			// that Handler's thread.
			Message msg = Message.obtain(handler);
			msg.what = what;
			msg.obj = obj;
			msg.sendToTarget();
		}
	}

	/**
	 * Starts as ERROR. It becomes CONNECTING while initial runs, SUCCESS on connect, and ERROR
	 * again on disconnect or on an uninitialising release.
	 */
	private ConnectState connectState = ConnectState.ERROR;
	/**
	 * Kept between logins and reused while it holds any entries. It is rebuilt when null or empty.
	 */
	ECInitialize initParams;
	private Handler handler;

	/**
	 * Saved by init and used by every callback and by release. It stays null until init has run.
	 */
	private Context context;

	public final void init(Context context) {
		System.out.println("voip初始化");
		// Stored on the singleton, so later callbacks use the context of the most recent init
		// call.
		getInstance().context = context;
		if (!ECDevice.isInitialized()) {// 判断SDK是否初始化，未初始化需要SDK初始化接口
			// "true" records that this call started the SDK. release only uninitialises when it
			// reads this flag, and login then happens in onInitialized.
			UserDataStore.putString2(context, "voip_IsInitialized_get", "true");
			getInstance().connectState = ConnectState.CONNECTING;
			ECDevice.initial(context, getInstance());// 开始初始化
		} else {
			UserDataStore.putString2(context, "voip_IsInitialized_get", "false");
			// Parameters from an earlier login are reused. LogoutCallback clears them, which
			// forces a rebuild from the stored preferences here.
			if (initParams == null
					|| initParams.getInitializeParams() == null
					|| initParams.getInitializeParams().isEmpty()) {

				// 构造SDK鉴权信息
				initParams = new ECInitialize();
				initParams.setServerIP("app.cloopen.com");
				initParams.setServerPort(Integer.parseInt("8883"));
				initParams.setSid(UserDataStore.getString2(context, "voip_voip_account"));
				initParams
						.setSidToken(UserDataStore.getString2(context, "voip_voip_pwd"));
				initParams.setSubId(UserDataStore
						.getString2(context, "voip_sub_account"));
				initParams.setSubToken(UserDataStore.getString2(context,
						"voip_sub_token"));
				initParams.setOnECDeviceConnectListener(this);

				String member_id = UserDataStore.getString2(context, "member_id");
				// TextUtils.isEmpty is true for both null and "", so either one falls back to the
				// fixed default city.
				String gocity = TextUtils.isEmpty(UserDataStore.getString2(context,
						"gocity")) ? "深圳" : UserDataStore.getString2(context, "gocity");
				String nickname = UserDataStore.getString2(context, "nickname");
				String avatar = UserDataStore.getString2(context, "avatar");
				String comdata = member_id + "@" + nickname + "@" + avatar + "@"
						+ gocity;
				System.out.println("个人信息：" + comdata);
				VoipCallUserInfo voipCallUserInfo = new VoipCallUserInfo();
				voipCallUserInfo.setNickName(comdata);
				voipCallUserInfo.setPhoneNum(comdata);
				initParams.setVoipCallUserInfo(voipCallUserInfo);
			}
			// 设置注册VoIP来电后需要启动的界面
			Intent intent = new Intent(getInstance().context, CallInUI.class);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across logins
			// instead of adding another.
			PendingIntent pi = PendingIntent.getActivity(getInstance().context,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Set on every login, including when initParams is reused, so the incoming-call screen
			// and this listener are always attached.
			initParams.setPendingIntent(pi);
			initParams.setOnECVoipListener(this);
			ECDevice.login(initParams);// 开始登录
		}
	}

	/**
	 * Replaces the Handler that postMessage delivers to. Passing null makes later events wait up
	 * to 3.5 s and then be dropped.
	 */
	public final synchronized void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void release() {
		// Logout runs on every release. The SDK is uninitialised only when it is up and the stored
		// flag says init() started it.
		ECDevice.logout(new LogoutCallback(this));

		// connectState is reset only on this path; a logout alone leaves it as it was.
		if (ECDevice.isInitialized()
				&& UserDataStore.getString2(context, "voip_IsInitialized_get").equals(
						"true")) {
			getInstance().connectState = ConnectState.ERROR;
			ECDevice.unInitial();
		}
	}

	/**
	 * SDK callback after ECDevice.initial. It builds the same login parameters as the
	 * already-initialised branch of init, so the two must be kept in step.
	 */
	public final void onInitialized() {
		if (initParams == null
				|| initParams.getInitializeParams() == null
				|| initParams.getInitializeParams().isEmpty()) {
			// 构造SDK鉴权信息
			initParams = new ECInitialize();
			// Same values as the parameter block in init, which goes straight to login when the
			// SDK was already initialised.
			initParams.setServerIP("app.cloopen.com");
			initParams.setServerPort(Integer.parseInt("8883"));
			initParams.setSid(UserDataStore.getString2(context, "voip_voip_account"));
			initParams.setSidToken(UserDataStore.getString2(context, "voip_voip_pwd"));
			initParams.setSubId(UserDataStore.getString2(context, "voip_sub_account"));
			initParams.setSubToken(UserDataStore.getString2(context, "voip_sub_token"));
			initParams.setOnECDeviceConnectListener(this);
			// 个人信息设置
			String member_id = UserDataStore.getString2(context, "member_id");
			String gocity = TextUtils.isEmpty(UserDataStore.getString2(context, "gocity")) ? "深圳"
					: UserDataStore.getString2(context, "gocity");
			String nickname = UserDataStore.getString2(context, "nickname");
			String avatar = UserDataStore.getString2(context, "avatar");
			String comdata = member_id + "@" + nickname + "@" + avatar + "@"
					+ gocity;
			System.out.println("个人信息：" + comdata);
			VoipCallUserInfo voipCallUserInfo = new VoipCallUserInfo();
			voipCallUserInfo.setNickName(comdata);
			voipCallUserInfo.setPhoneNum(comdata);
			initParams.setVoipCallUserInfo(voipCallUserInfo);
		}
		// 设置注册VoIP来电后需要启动的界面
		Intent intent = new Intent(getInstance().context, CallInUI.class);
		PendingIntent pi = PendingIntent.getActivity(getInstance().context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Attached outside the rebuild block, as in init, so reused parameters still get the
		// pending intent and the listener.
		initParams.setPendingIntent(pi);
		initParams.setOnECVoipListener(this);
		ECDevice.login(initParams);// 开始登录
	}

	/**
	 * Initialisation failed, so tear the SDK down and let a later init() start from scratch.
	 */
	public final void onError(Exception exception) {
		ECDevice.unInitial();
	}

	/**
	 * Connected: broadcasts "<package>.inited" and stores the "voiplock" marker in preferences.
	 */
	public final void onConnect() {
		getInstance().connectState = ConnectState.SUCCESS;
		Intent intent = new Intent();
		intent.setAction(context.getPackageName() + ".inited");
		context.sendBroadcast(intent);

		// Written on each successful connect, after the broadcast has been sent.
		UserDataStore.putString2(context, "voiplock", "voip_reg_succ");
	}

	public final void onDisconnect(ECError error) {
		System.out.println("连接失败 --- VoipHelper");
		getInstance().connectState = ConnectState.ERROR;
		// Error code "9" broadcasts the kicked-off action, shows a toast and does not retry. Any
		// other error, or a null error, calls init again, which logs in or reinitialises.
		if (error != null && error.errorCode.equals("9")) {
			Intent intent = new Intent();
			// Unlike ".inited", this action appends "kickedoff" to the package name directly, with
			// no dot, so receivers must listen for exactly that string.
			intent.setAction(context.getPackageName() + "kickedoff");
			context.sendBroadcast(intent);

			Toast.makeText(context, "您账号已在另外一台设备登陆",
					Toast.LENGTH_SHORT).show();
		} else {
			System.out.println("账号登陆失败--- VoipHelper");
			VoipHelper.getInstance().init(context);
		}
	}

	public final void onCallVideoRatioChanged(String callid, int width,
			int height) {
		Bundle b = new Bundle();
		b.putInt("width", width);
		b.putInt("height", height);
		b.putString("callid", callid);
		// The call id and new video size travel in a Bundle under the keys callid, width and
		// height.
		postMessage(8212, b);
	}

	public final void onSwitchCallMediaTypeRequest(String callid,
			CallType callType) {
		// Every switch request is answered with 1, whatever CallType was asked for.
		ECDevice.getECVoipCallManager().responseSwitchCallMediaType(callid, 1);
	}

	public final void onSwitchCallMediaTypeResponse(String callid, CallType type) {
	}

	public final void onDtmfReceived(String callid, char dtmf) {
	}

	public final void onCallEvents(VoipCall voipCall) {
		voipCall.getCallId();
		voipCall.getReason();
		// Each listed call state posts its own message code. Any other state posts nothing.
		switch (voipCall.getEcCallState()) {
		case ECallReleased:
			postMessage(8199, voipCall);
			break;
		case ECallAlerting:
			postMessage(8195, voipCall);
			break;
		case ECallAnswered:
			postMessage(8196, voipCall);
			break;
		case ECallProceeding:
			postMessage(8200, voipCall);
			break;
		case ECallPaused:
			postMessage(8197, voipCall);
			break;
		case ECallPausedByRemote:
			postMessage(8198, voipCall);
			break;
		case ECallFailed:
			postMessage(8208, voipCall);
			break;
		}
	}

	public final void onCallMediaInitFailed(String callid, int status) {

	}

	public final void onFirewallPolicyEnabled() {

	}
}
