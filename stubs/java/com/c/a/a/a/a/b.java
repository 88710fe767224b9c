// Stand-in for the disc cache of com.nostra13.universalimageloader (obfuscated in the build as
// com.c.a.a.a.a.b): the served UnlimitedDiskCache in the given directory.
package com.c.a.a.a.a;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class b extends UnlimitedDiskCache {
	public b(File cacheDir) {
		super(cacheDir);
	}
}
