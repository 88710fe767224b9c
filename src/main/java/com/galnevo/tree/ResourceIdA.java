/*
 * Holds the id_clipImageLayout view id, assigned once in a static initializer.
 */
package com.galnevo.tree;

import com.caldevo.mi.R;

public final class ResourceIdA {
	public static final int resId;

	static {
		resId = R.id.id_clipImageLayout;
	}
}
