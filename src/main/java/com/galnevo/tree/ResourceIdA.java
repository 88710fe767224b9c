package com.galnevo.tree;

/**
 * Holds one resource id, set once during class initialization.
 */
public final class ResourceIdA {
	public static final int resId;

	static {
		resId = 2131427399;
	}
}
