/*
 * Holds one fixed integer constant, assigned once in a static initializer.
 */
package com.galnevo.tree;

public final class ResourceIdC {
	static {
		resId = 2131623936;
	}

	public static final int resId;
}
