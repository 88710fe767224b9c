/*
 * Keeps LookPriUI's row of indicator dots in step with its ViewPager: on each page selection, the
 * dot at the selected index turns yellow and every other dot white.
 */
package com.caldevo.mi.mi;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.caldevo.mi.R;

final class LookPriPageChangeListener implements ViewPager.OnPageChangeListener {

	final LookPriUI activity;

	LookPriPageChangeListener(LookPriUI activity) {

		this.activity = activity;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {

		// Highlight the indicator dot of the selected page
		for (int i = 0; i < activity.imageContainer.getChildCount(); i++) {

			// Every child of imageContainer must be an ImageView, or this cast fails.
			ImageView child = (ImageView) activity.imageContainer.getChildAt(i);
			if (i == position) {
				child.setBackgroundResource(R.drawable.select_yellow_dot);
			} else {
				child.setBackgroundResource(R.drawable.select_white_dot);
			}
		}

	}

}
