/*
 * Fragment that pages through secretaries in a ViewPager with a row of indicator dots.
 * onCreateView finds the views, and onActivityCreated, which Android calls after it, builds
 * pageViews, the adapter and the listeners. It then calls loadSecretaries. loadSecretaries empties
 * the pages and dots and sends the "get_secretarys" request, with SecretaryListResponseHandler
 * receiving the reply. The reload button's listener also gets this fragment.
 */
package com.caldevo.mi.show;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.NetworkClient;

import java.util.ArrayList;

public class FragmentShowMiList extends Fragment {

	ViewGroup indicatorLayout;
	ArrayList<View> pageViews = null;
	PagerAdapter pagerAdapter  = null; 
	
	d_2 imageOptions;

	LayoutInflater inflater;
	
	private ViewPager viewPager;
	private ImageView reloadButton;
	ProgressBar progressBar;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		inflater = LayoutInflater.from(getActivity());
		pageViews = new ArrayList<View>();
		
		// Unlike the blog screens, these options pass true to a(boolean) and set no bitmap config.
		imageOptions = new e_2()
		.a(R.drawable.ic_picture_loading)
		.b(R.drawable.ic_picture_empty)
		.c(R.drawable.ic_picture_loadfailed)
		.a(true)
		.a()
		.c();
		
		pagerAdapter = new SecretaryPagerAdapter(this);
		// viewPager and reloadButton come from onCreateView, so this must run after it.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SecretaryPageChangeListener(this));
		reloadButton.setOnClickListener(new SecretaryClickListener(this));
		
		loadSecretaries();
	}

	final void loadSecretaries() {
		// Clears before notifying, because a PagerAdapter must be told after its data changes;
		// this lets a reload start from an empty pager.
		pageViews.clear();
		pagerAdapter.notifyDataSetChanged();
		indicatorLayout.removeAllViews();
		final s params = new s();
		params.a("command", "get_secretarys");
		NetworkClient.getMobile(getActivity(), "", params, new SecretaryListResponseHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_show_milist, container, false);
		indicatorLayout = (ViewGroup)v.findViewById(R.id.indicatorLayout);
		viewPager = (ViewPager)v.findViewById(R.id.viewpager);
		progressBar = (ProgressBar) v.findViewById(R.id.loadingBar);
		reloadButton = (ImageView) v.findViewById(R.id.reloadButton);
		return v;
	}

	@Override
	public void onDestroy() {
		// Cancels by the host activity, the same context the request was sent with.
		NetworkClient.cancelAll(getActivity());
		super.onDestroy();
	}
}
