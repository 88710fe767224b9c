// Stand-in for the loader configuration of com.nostra13.universalimageloader (obfuscated in the
// build as com.c.a.b.h): holds the served ImageLoaderConfiguration that j builds.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
	final ImageLoaderConfiguration configuration;

	h(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
