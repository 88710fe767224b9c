/*
 * Pager adapter over the prebuilt views in findUi.pageViews. A page is added to the container when
 * instantiated and removed when destroyed. The view itself serves as the key object, which
 * isViewFromObject checks by identity. getCount reads pageViews.size() at each call, so the list
 * must not change without notifying the adapter; FindMIUIResponseHandler builds a new adapter for
 * each response.
 */
package com.caldevo.mi.zyong;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/* * 存储viewPager条目的ViewPager滑动适配器 */

final class FindPagerAdapter extends PagerAdapter {

	final FindMIUI findUi;





	FindPagerAdapter(FindMIUI findUi) {

		this.findUi = findUi;

	}


	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(findUi.pageViews.get(position));
	}

	@Override
	public final void finishUpdate(View container) {

	}

	@Override
	public final int getCount() {
		return findUi.pageViews.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final float getPageWidth(int position) {
		return 1.0f;
	}

	@Override
	public final Object instantiateItem(View container, int position) {


		((ViewPager) container).addView(findUi.pageViews.get(position));
		return findUi.pageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {


	}

}
