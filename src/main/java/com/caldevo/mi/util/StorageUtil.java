/*
 * Builds unique file locations under appfiles on external storage: an audio folder for .mp3 files
 * and an img folder for .png paths. Each folder level is made with a single mkdir, parent first. A
 * null result means storage was not mounted or a folder could not be made. File names join the
 * current millisecond count and a random UUID, and nothing is written to disk here.
 */
package com.caldevo.mi.util;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class StorageUtil {
	public static File createAudioFile() {
		File file = null;
		if (isStorageMounted()) {
			String dirPath = Environment.getExternalStorageDirectory() + "/appfiles";
			boolean result = false;
			try {
				File dir = new File(dirPath);
				if (!dir.exists()) {
					// mkdir makes only this last level, which is why appfiles is created before
					// its subfolder.
					result = dir.mkdir();
				} else {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = false;
			}
			if (result) {
				dirPath += "/audio";
				try {
					File dir = new File(dirPath);
					if (!dir.exists()) {
						result = dir.mkdir();
					} else {
						result = true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					result = false;
				}
			}
			if (result) {
				String fileName = System.currentTimeMillis() + UUID.randomUUID().toString() + ".mp3";
				file = new File(dirPath, fileName);
			}
		}
		return file;
	}
	public static String createImageFile() {
		String path = null;
		if (isStorageMounted()) {
			path = Environment.getExternalStorageDirectory() + "/appfiles";
			boolean result = false;
			try {
				File dir = new File(path);
				if (!dir.exists()) {
					result = dir.mkdir();
				} else {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = false;
			}
			if (result) {
				path += "/img";
				try {
					File dir = new File(path);
					if (!dir.exists()) {
						result = dir.mkdir();
					} else {
						result = true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					result = false;
				}
			}
			if (result) {
				path += "/" + System.currentTimeMillis() + UUID.randomUUID().toString() + ".png";
			} else {
				path = null;
			}
		}
		return path;
	}
	/**
	 * Only MEDIA_MOUNTED counts, so read-only media returns false.
	 */
	private static boolean isStorageMounted() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}
}
