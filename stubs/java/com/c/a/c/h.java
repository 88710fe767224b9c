// Stand-in for the storage helper of com.nostra13.universalimageloader (obfuscated in the build
// as com.c.a.c.h): the served StorageUtils.
package com.c.a.c;

import java.io.File;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

public class h {
	/** The cache directory under the given path, made if missing. */
	public static File a(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}
}
