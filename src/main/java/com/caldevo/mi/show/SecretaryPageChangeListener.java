/*
 * Repaints the indicator dots each time the ViewPager settles on a page. The dot at the selected
 * index gets the selected shape and every other dot the unselected one. Scroll progress and scroll
 * state changes are ignored.
 */
package com.caldevo.mi.show;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.caldevo.mi.R;

/**
 * Keeps the dot indicator in step with the secretary page shown.
 */
final class SecretaryPageChangeListener implements ViewPager.OnPageChangeListener {

	final FragmentShowMiList fragment;

	SecretaryPageChangeListener(FragmentShowMiList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// One ImageView dot per page, in page order.
		for (int i = 0; i < fragment.indicatorLayout.getChildCount(); i++) {
			// The dots are added as ImageViews by SecretaryListResponseHandler. An index past the
			// last dot leaves every dot unselected.
			ImageView imageView = (ImageView) fragment.indicatorLayout.getChildAt(i);
			if (i == index) {
				imageView.setBackgroundResource(R.drawable.shape_oval_selected);
			} else {
				imageView.setBackgroundResource(R.drawable.shape_oval_unselected);
			}
		}
	}
}
