package com.galnevo.tree;

public final class ResourceIdB {
	static {
		// Allowed before the declaration because the block only assigns resId, never reads it.
		resId = 2130903053;
	}
	public static final int resId;
}
