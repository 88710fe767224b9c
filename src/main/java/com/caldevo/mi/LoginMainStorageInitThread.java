/*
 * Thread body for LoginMainUI that, only when external storage reports MEDIA_MOUNTED, builds
 * caldevo with a .nomedia marker and the img, audio, mi, mi/imageloader, mi/imageloader/Cache and
 * mi/cache folders. Each entry is checked for existence first, so a second run leaves existing
 * entries as they are.
 */
package com.caldevo.mi;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

// Creates the app's folder tree on external storage
final class LoginMainStorageInitThread extends Thread {
	LoginMainStorageInitThread(LoginMainUI ui) {
		owner = ui;
	}
	@Override
	public final void run() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String path;
			path = Environment.getExternalStorageDirectory()
					+ "/caldevo";
			File f = new File(path);
			// Children are tried only if the root already existed or mkdir just made it; when the
			// root cannot be made, everything below is skipped.
			boolean success = false;
			if (!f.exists()) {
				success = f.mkdir();
			} else {
				success = true;
			}
			if (success) {
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/.nomedia";
				f = new File(path);
				if (!f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/img";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/audio";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/mi";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
				
				// imageloader has to exist before Cache, since mkdir makes one level and fails
				// under a missing parent.
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/mi/imageloader";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/mi/imageloader/Cache";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
				
				path = Environment.getExternalStorageDirectory()
						+ "/caldevo/mi/cache";
				f = new File(path);
				if (!f.exists()) {
					f.mkdir();
				}
			}
		}
	}
	final LoginMainUI owner;
}
