/*
 * Keeps the dot indicator of BlogPicViewUI in step with the pager, lighting the dot whose index
 * matches the selected page.
 */
package com.caldevo.mi.show;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.caldevo.mi.R;

final class PicViewPageChangeListener implements ViewPager.OnPageChangeListener {

	final BlogPicViewUI ui;

	PicViewPageChangeListener(BlogPicViewUI ui) {
		this.ui = ui;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {

		// Every child is reset each time, so one dot is selected when the indicator has a dot per
		// page; each child must be an ImageView for the cast.
		for (int i = 0; i < ui.indicatorLayout.getChildCount(); i++) {
			ImageView imageView = (ImageView) ui.indicatorLayout
					.getChildAt(i);

			if (i == index) {
				imageView
						.setBackgroundResource(R.drawable.shape_oval_selected);
			} else {
				imageView
						.setBackgroundResource(R.drawable.shape_oval_unselected);
			}

		}
	}
}
