/*
 * Feeds the prebuilt views in report.pageViews to the pager. instantiateItem adds the view at a
 * position to the container and returns that view as the page key, isViewFromObject matches keys
 * by identity, and destroyItem removes the view again. No state is saved or restored, and the
 * count follows pageViews, which must be non-null before the adapter is set.
 */
package com.caldevo.edrive.newsreport;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class HelpPagerAdapter extends PagerAdapter {
	final NewsReport report;

	HelpPagerAdapter(NewsReport report) {
		this.report = report;
	}
	
	@Override
	public void destroyItem(View v, int position, Object arg2) {
		((ViewPager)v).removeView(report.pageViews.get(position));
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return report.pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	// support-v4 r7's PagerAdapter has no getPageWidth; 1 is the full width later versions return.
	public float getPageWidth(int p) {
		return 1.0f;
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager)v).addView(report.pageViews.get(position));
		return report.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
}
