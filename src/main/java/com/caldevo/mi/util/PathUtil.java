/*
 * Forwards to StorageUtil.createImageFile and returns its path string unchanged.
 */
package com.caldevo.mi.util;

/**
 * StorageUtil.createImageFile under the name the "me" screen calls it by.
 */
public final class PathUtil {
	public static String getImagePath() {
		return StorageUtil.createImageFile();
	}
}
