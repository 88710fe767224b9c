/*
 * A JUnit rule that gives each test its own stub server. before starts the server and points the
 * "network.base" system property at it, and after clears the property and stops the server;
 * reachable and unreachable switch the property in between. The static helpers work on
 * Robolectric's shared state: the external storage state, the media info, the application's bound
 * and started services, the main looper and the latest alert dialog.
 */
package com.caldevo.mi.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.caldevo.edrive.fm.PlayerService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in servers for one test and points NetworkClient at them through its
 * "network.base" setting; waitFor runs the main looper until the app has handled the answers.
 * The static helpers set up the device, and read and answer the dialogs the app shows.
 */
public class StubServerRule extends ExternalResource {

	/**
	 * Set in before, so it is null until the rule has run.
	 */
	public StubServer server;

	@Override
	protected void before() throws Throwable {
		server = StubServer.start();
		reachable();
	}

	@Override
	protected void after() {
		// The property is cleared before the server stops, so no later code is left pointing at a
		// stopped server.
		System.clearProperty("network.base");
		server.stop();
	}

	/** Points the app at the stand-in servers (again). */
	public void reachable() {
		System.setProperty("network.base", server.base());
	}

	/** Points the app at a port where nothing listens, so that its requests fail. */
	public void unreachable() {
		// Port 0 gets a free port; the socket closes at the end of the try, so nothing listens
		// there and requests are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("network.base", "http://127.0.0.1:" + closed.getLocalPort());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A blog of the secretary (type 1 with pictures, 2 a video) in the stand-in server's table "blogs". */
	public Map<String, Object> blog(Object secretaryId, int type, String content, String... images) {
		Map<String, Object> blog = new LinkedHashMap<>();
		blog.put("id", server.store.nextId());
		blog.put("secretary_id", secretaryId);
		blog.put("type", type);
		blog.put("content", content);
		blog.put("ctime", "2015-05-01 10:00:00");
		// default_image holds the first image, or the empty string when the blog has none.
		blog.put("default_image", images.length > 0 ? images[0] : "");
		List<Object> list = new ArrayList<>();
		for (String image : images) {
			// Each image is nested as a map from "SecretaryBlogImg" to a map from "image" to the
			// URL.
			list.add(Collections.singletonMap("SecretaryBlogImg", Collections.singletonMap("image", image)));
		}
		blog.put("images", list);
		server.store.table("blogs").add(blog);
		return blog;
	}

	/** The code of the latest SMS the stand-in server sent. */
	public String sentCode() {
		List<Map<String, Object>> codes = server.store.table("sms_codes");
		// Returns the newest row's code; an empty table throws IndexOutOfBoundsException.
		return (String) codes.get(codes.size() - 1).get("code");
	}

	/**
	 * The device: external storage mounted, and every media source plays for a second. Answers the
	 * sources the app's media players were given, in order.
	 */
	public static List<DataSource> device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<DataSource> played = new ArrayList<>();
		// Every source gets MediaInfo(1000, 0), a length of 1000 ms and no preparation delay, and
		// is recorded in call order.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// The returned list stays live, so sources given to players later are appended to it.
		return played;
	}

	/** The app's player service, bound to every screen and service that binds it. */
	public static PlayerService playerService() {
		PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
		Application app = RuntimeEnvironment.getApplication();
		// Any bindService for the PlayerService component now receives this instance's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
				service.onBind(null));
		return service;
	}

	/** Does what the system does for the app's latest start of the service: creates it and hands it the intent. */
	public static <T extends Service> T started(Class<T> service) {
		Intent intent = null;
		// The loop keeps the last matching intent, so a service started twice runs with its second
		// intent.
		for (Intent start : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			intent = service.getName().equals(start.getComponent().getClassName()) ? start : intent;
		}
		if (intent == null) {
			throw new AssertionError(service.getSimpleName() + " was not started");
		}
		// The service is created and handed the intent with flags 0 and start id 1.
		return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
	}

	/** Runs the main looper until done answers true; fails after ten seconds. */
	public static void waitFor(BooleanSupplier done) {
		// The condition is checked before each pass, so one that is already true returns at once
		// without running the looper.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			idle();
			try {
				// The short sleep gives background threads time to deliver answers before the
				// looper is run again.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the latest alert other than a progress dialog, or null. */
	public static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Progress dialogs are skipped; a null message comes back as the string "null" through
		// String.valueOf.
		return dialog == null || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Presses a button (DialogInterface.BUTTON_...) of the latest alert and runs what that posts. */
	public static void press(int button) {
		// Throws NullPointerException when no alert has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}
}
