/*
 * Boots the app the way a launcher would under Robolectric, with StubServerRule running. It
 * resolves the package's launch intent and builds that activity, then advances the main looper so
 * the splash can start its successor. It then builds whichever activity the splash started, prints
 * the class name and visible texts of that screen, and passes only if the screen is LoginMainUI.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevo.mi.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: boots the app from the manifest's launcher with the stand-in servers running, follows
 * the splash and prints what the screen it reaches shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Rule
	public StubServerRule servers = new StubServerRule();

	@Test
	public void splashLeadsToTheLoginEntry() throws Exception {
		Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.caldevo.mi"));
		// The splash's delayed start must fall within these 2000 ms; otherwise
		// getNextStartedActivity returns null and start fails with a NullPointerException.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Activity screen = start(shadowOf(splash).getNextStartedActivity());
		StringBuilder shown = new StringBuilder(screen.getClass().getName()).append('\n');
		describe(screen.getWindow().getDecorView(), shown);
		System.out.print(shown);
		assertEquals(LoginMainUI.class, screen.getClass());
	}

	/**
	 * Depth-first walk that skips an invisible view together with its whole subtree and appends
	 * only non-empty TextView texts, each indented by two spaces.
	 */
	private static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Uses the intent's explicit component to pick the activity class, so an intent without a
		// component fails here.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
