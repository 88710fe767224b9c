/*
 * Overrides only onInterceptTouchEvent. An IllegalArgumentException from ViewPager is printed and
 * the touch is reported as not intercepted, so it goes on to the child page. Both constructors
 * just pass through, so the pager can be built in code or from layout XML.
 */
package com.galnevo.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages may hold zoomable images: the pointer-index error that ViewPager can
 * throw while a page handles a pinch is swallowed instead of crashing.
 */
public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
}
