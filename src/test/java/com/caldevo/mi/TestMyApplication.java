package com.caldevo.mi;

/**
 * Robolectric runs the app under this class (the "Test" + application class name it looks for):
 * MyApplication's own start, after which the crash handler it installed, which ends the process on
 * any uncaught exception, is kept aside in installedHandler and the previous one put back, so that
 * an exception on a background thread fails a test instead of ending the test JVM.
 */
public class TestMyApplication extends MyApplication {

	public static Thread.UncaughtExceptionHandler installedHandler;

	@Override
	public void onCreate() {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		super.onCreate();
		installedHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}
}
