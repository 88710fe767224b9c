/*
 * Lists the three custom attributes ValidEditText reads; each index constant must match its
 * attribute's position in attrs.
 */
package com.galnevo.tree;

import com.caldevo.mi.R;

public final class StyleableIndices {
	public static final int emptyMessageIndex = 2;
	public static final int invalidMessageIndex = 1;
	public static final int typeIndex = 0;

	public static final int[] attrs = {
		R.attr.validType,
		R.attr.validErrorText,
		R.attr.emptyErrorText
	};
}
