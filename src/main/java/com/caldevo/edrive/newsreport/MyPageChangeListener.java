package com.caldevo.edrive.newsreport;

import android.support.v4.view.ViewPager;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsReport report;
	private int playedPosition = -1;

	public MyPageChangeListener(NewsReport report) {
		this.report = report;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The audio and nav click listeners read currentPosition to choose their item.
		report.currentPosition = arg0;
		
		// helpItems stays empty until the list response arrives.
		if(report.helpItems.size() > 0 && arg2 == 0 && arg0 != playedPosition) {
			playedPosition = arg0;
			report.playAudio(report.helpItems.get(report.currentPosition).getAudio());
		}
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
