/*
 * Backs the secretary ViewPager with the fragment's pageViews list, which
 * SecretaryListResponseHandler fills, and attaches and detaches those same views as pages enter
 * and leave range. destroyItem removes the object the pager hands back, not a view looked up by
 * position. getItemPosition lets notifyDataSetChanged tell pages that are kept from pages that are
 * dropped.
 */
package com.caldevo.mi.show;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages over fragment.pageViews, one per secretary. Each page object is the View itself.
 */
final class SecretaryPagerAdapter extends PagerAdapter {

	final FragmentShowMiList fragment;

	SecretaryPagerAdapter(FragmentShowMiList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// Read fresh on every call, so pages appended before notifyDataSetChanged are counted.
		return fragment.pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt on every load, so a page no longer listed is dropped.
		return fragment.pageViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(fragment.pageViews.get(position));
		return fragment.pageViews.get(position);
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
