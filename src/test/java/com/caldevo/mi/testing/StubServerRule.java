package com.caldevo.mi.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in servers for one test and points NetworkClient at them through its
 * "network.base" setting; waitFor runs the main looper until the app has handled the answers.
 */
public class StubServerRule extends ExternalResource {

	public StubServer server;

	@Override
	protected void before() throws Throwable {
		server = StubServer.start();
		System.setProperty("network.base", server.base());
	}

	@Override
	protected void after() {
		System.clearProperty("network.base");
		server.stop();
	}

	/** Runs the main looper until done answers true; fails after ten seconds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
