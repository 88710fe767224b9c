/*
 * Pages the prebuilt views in LookPriUI.imageViews through a ViewPager. instantiateItem adds the
 * view at a position to the pager and returns that same view as the page key, which is why
 * isViewFromObject compares by identity; destroyItem removes it again. The page count is the list
 * size, and no pager state is saved or restored.
 */
package com.caldevo.mi.mi;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class LookPriPagerAdapter extends PagerAdapter {

	final LookPriUI activity;

	LookPriPagerAdapter(LookPriUI activity) {

		this.activity = activity;

	}

	/**
	 * Views come from activity.imageViews and are only detached here, so the same view is added
	 * back later.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container)
				.removeView((View) activity.imageViews
						.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return activity.imageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {

		// The default answer is POSITION_UNCHANGED, so existing pages stay in place after
		// notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container)
				.addView((View) activity.imageViews
						.get(position));
		return activity.imageViews
				.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
