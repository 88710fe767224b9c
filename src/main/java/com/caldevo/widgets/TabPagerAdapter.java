/*
 * Serves a list of fragments as ViewPager pages. The caller's list is kept by reference, so the
 * page count and order follow it.
 */
package com.caldevo.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
	FragmentManager fragmentManager;
	private List<Fragment> fragments;

	protected TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	/**
	 * Any fragment that is currently added reports POSITION_NONE, so notifyDataSetChanged removes
	 * that page and builds it again through getItem.
	 */
	@Override
	public int getItemPosition(Object object) {
		if (((Fragment) object).isAdded()) {
			return POSITION_NONE;
		}
		return POSITION_UNCHANGED;
	}
}
