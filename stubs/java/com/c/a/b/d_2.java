// Stand-in for the display options of com.nostra13.universalimageloader (obfuscated in the build
// as com.c.a.b.d_2): holds the served DisplayImageOptions that e_2 builds.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
