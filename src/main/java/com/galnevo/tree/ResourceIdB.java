/*
 * Holds the tree_item layout id, assigned in a static initializer before the declaration.
 */
package com.galnevo.tree;

import com.caldevo.mi.R;

public final class ResourceIdB {
	static {
		resId = R.layout.tree_item;
	}
	public static final int resId;
}
