/*
 * A SeekBar with no behavior of its own; its two constructors let code or XML inflation create it.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of the driving screen's layouts.
 */
public class MySeeBar extends SeekBar {
	public MySeeBar(Context context) {
		super(context);
	}

	public MySeeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
