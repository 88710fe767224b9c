/*
 * Feeds the picture viewer's ViewPager from page views that BlogPicViewUI already built; the pager
 * attaches and detaches those same views as pages come into and leave range, and no page state is
 * saved or restored.
 */
package com.caldevo.mi.show;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages over ui.pageViews of the picture viewer. Each page object is the View itself, hence the
 * identity check in isViewFromObject.
 */
final class PicViewPagerAdapter extends PagerAdapter {

	final BlogPicViewUI ui;

	PicViewPagerAdapter(BlogPicViewUI ui) {
		this.ui = ui;
	}

	/**
	 * The view to remove is looked up by position, so pageViews must not change order between a
	 * page's instantiateItem and destroyItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(ui.pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return ui.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(ui.pageViews.get(position));
		return ui.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
