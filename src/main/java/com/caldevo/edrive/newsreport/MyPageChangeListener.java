/*
 * Tracks the shown page in report.currentPosition and plays a page's audio once the pager settles
 * on it.
 */
package com.caldevo.edrive.newsreport;

import android.support.v4.view.ViewPager;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsReport report;
	/**
	 * -1 means nothing has played yet, so the first settled page always plays.
	 */
	private int playedPosition = -1;

	public MyPageChangeListener(NewsReport report) {
		this.report = report;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		report.currentPosition = position;
		
		// A zero pixel offset means the page is fully settled. Comparing with playedPosition stops
		// repeated scroll callbacks from restarting the same clip.
		if(report.helpItems.size() > 0 && positionOffsetPixels == 0 && position != playedPosition) {
			playedPosition = position;
			report.playAudio(report.helpItems.get(report.currentPosition).getAudio());
		}
	}

	@Override
	public void onPageSelected(int position) {
	}
}
