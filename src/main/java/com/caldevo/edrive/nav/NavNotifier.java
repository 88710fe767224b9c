/*
 * App-wide voice prompter. A synchronized singleton keeps the application context, and init
 * creates one speech synthesizer on first use and reapplies the stored voice each time. Every
 * speaking entry point funnels into showMessage. Navigation texts arrive through
 * onGetNavigationText once the instance is registered as an AMapNavi listener, as NavUI does.
 */
package com.caldevo.edrive.nav;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.caldevo.mi.util.UserDataStore;
import com.iflytek.cloud.SpeechSynthesizer;

/**
 * Voice prompts of driving mode: one speech synthesizer for the whole app that speaks the texts
 * the screens and services hand to it. As a navigation listener it also speaks the guidance texts
 * of a running navigation; the other navigation callbacks are intentionally empty.
 */
public final class NavNotifier implements AMapNaviListener {
	private static NavNotifier instance;

	private final Context context;
	private SpeechSynthesizer synthesizer;

	private NavNotifier(Context context) {
		this.context = context;
	}

	/**
	 * One instance; it keeps the application context of the first caller.
	 */
	public static synchronized NavNotifier getInstance(Context context) {
		if (instance == null) {
			// Using the application context lets the singleton outlive the activity that first
			// asked for it without holding on to it.
			instance = new NavNotifier(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Creates the synthesizer once and applies the voice chosen in "voicename" (xiaoyan when
	 * none), speed 50 and volume 80 each time.
	 */
	public final void init() {
		if (synthesizer == null) {
			synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
		}
		// Read on every call, so a voice picked in SayUI takes effect with the next message.
		String voicetype = UserDataStore.getString2(context, "voicename");
		synthesizer.setParameter("voice_name",
				TextUtils.isEmpty(voicetype) ? "xiaoyan" : voicetype);
		synthesizer.setParameter("speed", "50");
		synthesizer.setParameter("volume", "80");
	}

	/**
	 * Same as init; it speaks nothing.
	 */
	public final void start() {
		init();
	}

	/**
	 * Speaks the text, replacing one still being spoken. An empty text only prepares the
	 * synthesizer.
	 */
	public final void showMessage(String text) {
		// init runs first, so showMessage works even if nobody called init before.
		init();
		if (!TextUtils.isEmpty(text)) {
			// startSpeaking gets no listener, so nothing is told when the text ends.
			synthesizer.startSpeaking(text, null);
		}
	}

	/**
	 * showText, prompt and notifyText are plain aliases of showMessage.
	 */
	public final void showText(String text) {
		showMessage(text);
	}

	public final void prompt(String text) {
		showMessage(text);
	}

	public final void notifyText(String text) {
		showMessage(text);
	}

	@Override
	public final void onGetNavigationText(int type, String text) {
		// The guidance type is not looked at; every text is spoken.
		showMessage(text);
	}

	@Override
	public final void onInitNaviFailure() {
	}

	@Override
	public final void onInitNaviSuccess() {
	}

	@Override
	public final void onStartNavi(int type) {
	}

	@Override
	public final void onTrafficStatusUpdate() {
	}

	@Override
	public final void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public final void onEndEmulatorNavi() {
	}

	@Override
	public final void onArriveDestination() {
	}

	@Override
	public final void onCalculateRouteSuccess() {
	}

	@Override
	public final void onCalculateRouteFailure(int errorInfo) {
	}

	@Override
	public final void onReCalculateRouteForYaw() {
	}

	@Override
	public final void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public final void onArrivedWayPoint(int wayID) {
	}

	@Override
	public final void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public final void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}
}
