/*
 * Page-change listener that keeps LoginMainUI's row of dot indicators in step with the pager; only
 * page selection is acted on, and scroll events do nothing.
 */
package com.caldevo.mi;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

final class LoginMainPageChangeListener implements ViewPager.OnPageChangeListener {
	LoginMainPageChangeListener(LoginMainUI ui) {
		owner = ui;
	}
	@Override
	public final void onPageScrollStateChanged(int arg0) {}
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}
	@Override
	public final void onPageSelected(int arg0) {
		// Child index i is compared with the selected page, so the container must hold one
		// ImageView per page in page order; e.g. selecting page 2 focuses the third dot and resets
		// all others.
		for (int i = 0; i < owner.dotContainer.getChildCount(); i++) {
			final ImageView dot = (ImageView) owner.dotContainer.getChildAt(i);
			if (i == arg0) {
				dot.setBackgroundResource(R.drawable.dot_focused);
			} else {
				dot.setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
	final LoginMainUI owner;
}
