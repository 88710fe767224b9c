/*
 * Clears shared static state in three passes before delegating to MyApplication.onCreate:
 * singleton instance fields by reflection, public static fields by direct assignment, then reset
 * calls on library classes. The default uncaught-exception handler is read before and after
 * super.onCreate so that the one it set can be checked by tests without staying active.
 */
package com.caldevo.mi;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.navi.AMapNavi;
import com.caldevo.edrive.music.RemoteControlReceiver;
import com.caldevo.mi.util.PhoneReceiverUtil;
import com.caldevo.mi.zyong.adapter.SecretaryListAdapter;
import com.caldevo.voip.CallInUI;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.synelix.sdk.ECDevice;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;

/**
 * Robolectric runs the app under this class (the "Test" + application class name it looks for), once
 * a test. Each test starts as a new process would: what the previous test left in static fields (the
 * app's singletons, which keep the first context they get, and the stand-ins' state) is forgotten
 * first. Then MyApplication's own start runs, after which the crash handler it installed, which ends
 * the process on any uncaught exception, is kept aside in installedHandler and the previous one put
 * back, so that an exception on a background thread fails a test instead of ending the test JVM.
 */
public class TestMyApplication extends MyApplication {

	public static Thread.UncaughtExceptionHandler installedHandler;

	@Override
	public void onCreate() {
		// Each class named here must declare a static field called instance; setting it to null
		// means no singleton keeps the previous test's context.
		for (String singleton : new String[] { "com.caldevo.mi.cache.MsgCacheDao", "com.caldevo.mi.cache.ReportCacheDao",
				"com.caldevo.edrive.cache.RouteLineDao", "com.caldevo.edrive.cache.RoutePointDao",
				"com.caldevo.edrive.nav.NavNotifier", "com.caldevo.edrive.VoicePlayer", "com.caldevo.voip.VoipHelper" }) {
			try {
				Field instance = Class.forName(singleton).getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				// A renamed class or field fails the run at once as an AssertionError instead of
				// leaving state from the last test.
				throw new AssertionError(e);
			}
		}
		SecretaryListAdapter.selectedStates.clear();
		CallInUI.callId = null;
		PhoneReceiverUtil.callEnded = PhoneReceiverUtil.callRinging = PhoneReceiverUtil.callInProgress = false;
		PhoneReceiverUtil.pausedByOutgoing = PhoneReceiverUtil.pausedByOffhook = PhoneReceiverUtil.pausedByRinging = false;
		RemoteControlReceiver.playPressed = RemoteControlReceiver.nextPressed = false;
		RemoteControlReceiver.pausePressed = RemoteControlReceiver.previousPressed = false;

		// All resets run before super.onCreate so that the app's own setup starts from cleared
		// state.
		AMapNavi.reset();
		LocationManagerProxy.reset();
		OfflineMapManager.reset();
		ECDevice.reset();
		WXAPIFactory.reset();
		XGPushManager.reset();
		com.a.a.a.b.a_2.reset();
		SpeechUnderstander.reset();
		SpeechRecognizer.reset();
		SpeechSynthesizer.clearSpokenTexts();
		UmengUpdateAgent.setUpdateListener(null);
		com.umeng.update.c.a((com.umeng.update.l) null);

		// The value after super.onCreate is the handler MyApplication installed, kept for
		// LoginTest to check; the value before is restored.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		super.onCreate();
		installedHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}
}
