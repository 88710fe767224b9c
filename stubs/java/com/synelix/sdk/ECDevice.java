// Stand-in for the VoIP SDK's entry point (com.synelix.sdk.ECDevice). No network and no audio: initial() starts at
// once; login() connects (OnECDeviceConnectListener.onConnect) when the parameters carry an account - sid with its
// token, or subId with its token - and otherwise refuses quietly and empties the parameters so they are built anew.
// Secretaries' calls come only from tests: simulateIncomingCall starts the PendingIntent given at log-in with the
// incoming-call extras, and the call's state changes reach the registered OnVoipListener (accept, reject, release
// on this side; simulateCallEvent for the other side); simulateDisconnect drops the connection. All callbacks run on
// the calling thread.
package com.synelix.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synelix.sdk.core.voip.listener.OnVoipListener;

import java.util.HashMap;
import java.util.Map;

public class ECDevice {

	public interface InitListener {
		void onInitialized();

		void onError(Exception exception);
	}

	public interface OnECDeviceConnectListener {
		void onConnect();

		void onDisconnect(ECError error);
	}

	public interface OnLogoutListener {
		void onLogout();
	}

	public enum CallType {
		VOICE, VIDEO
	}

	public enum Reason {
		NONE, UNKNOWN
	}

	/** State of a call as its events report it. */
	public enum ECallState {
		ECallProceeding, ECallAlerting, ECallAnswered, ECallPaused, ECallPausedByRemote, ECallReleased, ECallFailed
	}

	/** Extras of the incoming-call Intent. */
	public static final String EXTRA_CALLER = "com.ccp.phone.caller";
	public static final String EXTRA_CALL_ID = "com.ccp.phone.callid";
	public static final String EXTRA_CALL_TYPE = "com.ccp.phone.calltype";
	public static final String EXTRA_REMOTE = "com.ccp.phone.remote";

	private static boolean initialized;
	private static boolean connected;
	private static Context appContext;
	private static ECInitialize loginParams;
	private static final Map<String, ECallState> calls = new HashMap<String, ECallState>();
	private static final Manager manager = new Manager();

	private ECDevice() {
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static void initial(Context context, InitListener listener) {
		synchronized (ECDevice.class) {
			initialized = true;
			if (context != null) {
				appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			}
		}
		if (listener != null) {
			listener.onInitialized();
		}
	}

	public static void login(ECInitialize params) {
		if (params == null) {
			return;
		}
		Map<String, Object> map = params.getInitializeParams();
		boolean hasAccount = (filled(map.get(ECInitialize.SID)) && filled(map.get(ECInitialize.SID_TOKEN)))
				|| (filled(map.get(ECInitialize.SUB_ID)) && filled(map.get(ECInitialize.SUB_TOKEN)));
		if (!hasAccount) {
			map.clear();
			return;
		}
		OnECDeviceConnectListener connectListener;
		synchronized (ECDevice.class) {
			loginParams = params;
			connected = true;
			connectListener = (OnECDeviceConnectListener) map.get(ECInitialize.CONNECT_LISTENER);
		}
		if (connectListener != null) {
			connectListener.onConnect();
		}
	}

	public static void logout(OnLogoutListener listener) {
		synchronized (ECDevice.class) {
			connected = false;
			loginParams = null;
			calls.clear();
		}
		if (listener != null) {
			listener.onLogout();
		}
	}

	public static synchronized void unInitial() {
		initialized = false;
		connected = false;
		loginParams = null;
		calls.clear();
	}

	public static ECVoipCallManager getECVoipCallManager() {
		return manager;
	}

	public static ECVoipSetManager getECVoipSetManager() {
		return manager;
	}

	/** Test hook: whether a log-in succeeded and no log-out followed. */
	public static synchronized boolean isConnected() {
		return connected;
	}

	/**
	 * Test hook: a secretary calls. Starts the PendingIntent given at log-in, filled with the caller
	 * (EXTRA_CALLER), call id, CallType.VOICE and the remote entries "tel=" + callerNumber and
	 * "nickname=" + nickname (nickname may be "name@avatarUrl"). Returns false when not logged in or
	 * when the PendingIntent cannot be sent.
	 */
	public static boolean simulateIncomingCall(String callId, String callerNumber, String nickname) {
		PendingIntent pendingIntent;
		Context context;
		synchronized (ECDevice.class) {
			if (!connected || loginParams == null) {
				return false;
			}
			pendingIntent = (PendingIntent) loginParams.getInitializeParams().get(ECInitialize.PENDING_INTENT);
			context = appContext;
			if (pendingIntent == null || context == null) {
				return false;
			}
			calls.put(callId, ECallState.ECallProceeding);
		}
		Intent fillIn = new Intent();
		fillIn.putExtra(EXTRA_CALLER, callerNumber);
		fillIn.putExtra(EXTRA_CALL_ID, callId);
		fillIn.putExtra(EXTRA_CALL_TYPE, CallType.VOICE);
		fillIn.putExtra(EXTRA_REMOTE, new String[] { "tel=" + callerNumber, "nickname=" + nickname });
		try {
			pendingIntent.send(context, 0, fillIn);
			return true;
		} catch (PendingIntent.CanceledException e) {
			synchronized (ECDevice.class) {
				calls.remove(callId);
			}
			return false;
		}
	}

	/**
	 * Test hook: the other side changes the call's state (e.g. ECallReleased when the secretary hangs
	 * up). The registered OnVoipListener gets the event. Returns false when no listener is registered.
	 */
	public static boolean simulateCallEvent(String callId, ECallState state) {
		synchronized (ECDevice.class) {
			if (state == ECallState.ECallReleased || state == ECallState.ECallFailed) {
				calls.remove(callId);
			} else {
				calls.put(callId, state);
			}
		}
		return fireCallEvent(callId, state);
	}

	/**
	 * Test hook: the connection drops with this error code ("9" = the account logged in on another
	 * device). The connect listener given at log-in gets onDisconnect. Returns false when not logged in.
	 */
	public static boolean simulateDisconnect(String errorCode) {
		OnECDeviceConnectListener connectListener;
		synchronized (ECDevice.class) {
			if (!connected || loginParams == null) {
				return false;
			}
			connected = false;
			connectListener = (OnECDeviceConnectListener) loginParams.getInitializeParams()
					.get(ECInitialize.CONNECT_LISTENER);
		}
		if (connectListener != null) {
			connectListener.onDisconnect(new ECError(errorCode, "disconnected"));
		}
		return true;
	}

	/** Test hook: the state of a call still going on, or null. */
	public static synchronized ECallState getCallState(String callId) {
		return calls.get(callId);
	}

	/** Test hook: forgets the session, calls and audio settings. */
	public static synchronized void reset() {
		initialized = false;
		connected = false;
		appContext = null;
		loginParams = null;
		calls.clear();
		manager.loudSpeaker = false;
		manager.mute = false;
	}

	private static boolean fireCallEvent(String callId, ECallState state) {
		OnVoipListener listener;
		synchronized (ECDevice.class) {
			listener = loginParams == null ? null
					: (OnVoipListener) loginParams.getInitializeParams().get(ECInitialize.VOIP_LISTENER);
		}
		if (listener == null) {
			return false;
		}
		listener.onCallEvents(new VoipCall(callId, state,
				state == ECallState.ECallFailed ? Reason.UNKNOWN : Reason.NONE));
		return true;
	}

	/** Ends a call still going on and reports it released; a call already ended is left alone. */
	private static int endCall(String callId) {
		boolean wasLive;
		synchronized (ECDevice.class) {
			wasLive = callId != null && calls.remove(callId) != null;
		}
		if (wasLive) {
			fireCallEvent(callId, ECallState.ECallReleased);
		}
		return 0;
	}

	private static boolean filled(Object value) {
		return value instanceof String && !TextUtils.isEmpty((String) value);
	}

	private static final class Manager implements ECVoipCallManager, ECVoipSetManager {
		boolean loudSpeaker;
		boolean mute;

		@Override
		public int acceptCall(String callId) {
			boolean live;
			synchronized (ECDevice.class) {
				live = callId != null && calls.containsKey(callId);
				if (live) {
					calls.put(callId, ECallState.ECallAnswered);
				}
			}
			if (live) {
				fireCallEvent(callId, ECallState.ECallAnswered);
			}
			return 0;
		}

		@Override
		public int rejectCall(String callId, int reason) {
			return endCall(callId);
		}

		@Override
		public int releaseCall(String callId) {
			return endCall(callId);
		}

		@Override
		public int responseSwitchCallMediaType(String callId, int action) {
			return 0;
		}

		@Override
		public synchronized int enableLoudSpeaker(boolean enable) {
			loudSpeaker = enable;
			return 0;
		}

		@Override
		public synchronized boolean getLoudSpeakerStatus() {
			return loudSpeaker;
		}

		@Override
		public synchronized int setMute(boolean mute) {
			this.mute = mute;
			return 0;
		}

		@Override
		public synchronized boolean getMuteStatus() {
			return mute;
		}
	}
}
