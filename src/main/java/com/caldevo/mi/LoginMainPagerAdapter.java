/*
 * Pager adapter that shows LoginMainUI's prebuilt pageViews list directly, adding and removing
 * those same View objects as the pager asks for each position. Because instantiateItem returns the
 * page View itself as the item key, isViewFromObject can match by identity. The page count follows
 * the list's current size, and no adapter state is saved or restored.
 */
package com.caldevo.mi;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class LoginMainPagerAdapter extends PagerAdapter {
	LoginMainPagerAdapter(LoginMainUI ui) {
		owner = ui;
	}
	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(owner.pageViews.get(arg1));
	}
	@Override
	public final void finishUpdate(View arg0) {}
	@Override
	public final int getCount() {
		return owner.pageViews.size();
	}
	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(owner.pageViews.get(arg1));
		return owner.pageViews.get(arg1);
	}
	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {}
	@Override
	public final Parcelable saveState() {
		return null;
	}
	@Override
	public final void startUpdate(View arg0) {}
	final LoginMainUI owner;
}
