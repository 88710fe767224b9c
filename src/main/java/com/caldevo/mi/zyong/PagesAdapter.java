/*
 * Pages MIDJUI's prebuilt page views through a ViewPager and reads owner.pageViews on every call
 * instead of keeping its own list. Each page object is the view itself, so isViewFromObject
 * compares by identity. The owner's needReload flag, which is cleared whenever a page is
 * instantiated, makes destroyItem remove the first view.
 */
package com.caldevo.mi.zyong;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PagesAdapter extends PagerAdapter {

	final MIDJUI owner;

	PagesAdapter(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		// While a reset is pending, later positions map to the first page view
		int index = owner.needReload && position > 0 ? 0 : position;
		((ViewPager) container).removeView(owner.pageViews.get(index));
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		return owner.pageViews.size();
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
		owner.needReload = false;
		((ViewPager) container).addView(owner.pageViews.get(position));
		return owner.pageViews.get(position);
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
		// Returning null means the pager saves no state for this adapter.
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}

}
