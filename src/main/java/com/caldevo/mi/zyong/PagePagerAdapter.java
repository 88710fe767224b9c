/*
 * ViewPager adapter whose pages are the views in the owner's pageViews list, each page object
 * being the view itself. instantiateItem adds the view at the given position and clears
 * hasNextPage. destroyItem removes one view, using index 0 instead of the position when
 * hasNextPage is set. State saving and the update hooks do nothing.
 */
package com.caldevo.mi.zyong;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PagePagerAdapter extends PagerAdapter {
	
	final MyMIDJUI owner;
	
	PagePagerAdapter(MyMIDJUI inf) {
		owner = inf;
	}
		
	public final void destroyItem(View v, int position, Object object) {
		// With hasNextPage set, position 2 maps to index 0 and position 0 stays 0; with it clear,
		// position 2 stays 2.
		int indexPosition = owner.hasNextPage && position > 0 ? 0 : position;
		((ViewPager) v).removeView(owner.pageViews.get(indexPosition));
	}

	public final void finishUpdate(View v) {

	}

	public final int getCount() {
		return owner.pageViews.size();
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public final float getPageWidth(int position) {
		return 1.0f;
	}

	public final Object instantiateItem(View v, int position) {
		owner.hasNextPage = false;
		((ViewPager) v).addView(owner.pageViews.get(position));
		return owner.pageViews.get(position);
	}

	/**
	 * Identity comparison works because instantiateItem returns the page view itself as the key.
	 */
	public final boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	public final void restoreState(Parcelable p, ClassLoader classLoader) {

	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View v) {

	}

}
