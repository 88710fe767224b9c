// Stand-in for the display options builder of com.nostra13.universalimageloader (obfuscated in
// the build as com.c.a.b.e_2): hands on to the served DisplayImageOptions.Builder.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public e_2() {
	}

	/** Image shown while loading. */
	public e_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** Image shown for an empty or null URL. */
	public e_2 b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	/** Image shown when loading fails. */
	public e_2 c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** Keeps loaded images in the memory cache. */
	public e_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	/** Keeps loaded images in the disc cache. */
	public e_2 a() {
		builder.cacheOnDisk(true);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	/** Builds the options. */
	public d_2 c() {
		return new d_2(builder.build());
	}
}
