// Stand-in for the loader configuration builder of com.nostra13.universalimageloader (obfuscated
// in the build as com.c.a.b.j): hands on to the served ImageLoaderConfiguration.Builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Options used when a load names none. */
	public j a(d_2 options) {
		builder.defaultDisplayImageOptions(options.options);
		return this;
	}

	public j a(com.c.a.a.a.a.b discCache) {
		builder.diskCache(discCache);
		return this;
	}

	/** Builds the configuration. */
	public h a() {
		return new h(builder.build());
	}
}
