/*
 * Runs the find screen in two stages. onCreate starts the loading animation on loadingView and a
 * FindTimeoutTimer bound to this activity. onFindTimeout later sends the encounter request with
 * the stored session key and member id, and FindMIUIResponseHandler answers it. resetFindState
 * puts the pager back on its first page and shows it again, and MyPageChangeListener keeps
 * currentPosition on the settled page. onDestroy cancels the timer and passes this activity to
 * NetworkClient.cancelAll.
 */
package com.caldevo.mi.zyong;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.HorizontalListView;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.LeadListMode;
import com.example.roundprogressbar.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Find and meet secretaries (the "news" tab of the guide tabs): after a short search animation the
 * member's encounters are fetched and shown as a pager with an avatar strip. A page's enter action
 * opens that secretary's profile.
 */
public class FindMIUI extends Activity {

	View loadingView;
	View emptyView;
	ViewPager viewPager;
	/** The avatar strip; row i stands for page i. */
	HorizontalListView indicator;
	LayoutInflater inflater;

	// Set by FindMIUIResponseHandler for each page it builds; they point at the last page after.
	ImageView coverImage;
	RoundProgressBar progressBar;
	TextView introduceText;
	TextView actionText;
	LinearLayout infoLayout;

	/**
	 * Both lists start empty and are package-private, so the handler and listener classes beside
	 * this activity can reach them.
	 */
	List<LeadListMode> encounterList = new ArrayList<LeadListMode>();
	ArrayList<View> pageViews = new ArrayList<View>();
	FindPagerAdapter pagerAdapter;
	LeadListAdapter adapter;
	d_2 imageOptions;
	/**
	 * The page shown, read by FindEncounterClickListener when a page's enter action is tapped.
	 */
	int currentPosition = 0;
	AnimatorSet loadingAnimator;

	/**
	 * Created and started in onCreate and cancelled in onDestroy, so onDestroy expects onCreate to
	 * have run to the end.
	 */
	private CountDownTimer findTimer;
	/**
	 * Built once in onCreate with full-size bounds and a transparent background, then reused by
	 * every showFourPopUp call.
	 */
	private PopupWindow tipPopup;

	/**
	 * The search animation has run its time: fetch the encounters.
	 */
	static void onFindTimeout(FindMIUI ui) {
		s requestParams = new s();
		// The session key and member id are read from UserDataStore on every call, so each search
		// uses the values stored at that moment.
		requestParams.a("command", "get_member_encounter");
		requestParams.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		requestParams.a("member_id", UserDataStore.getString2(ui, "member_id"));
		// The reply goes to a new FindMIUIResponseHandler bound to this activity, the same context
		// that onDestroy passes to NetworkClient.cancelAll.
		NetworkClient.getMobile(ui, "", requestParams, new FindMIUIResponseHandler(ui));
	}

	/**
	 * Before new encounters are shown: back to the first page, and the pager and strip shown again.
	 */
	final void resetFindState() {
		// Set back to 0 so FindEncounterClickListener does not read a page index left from the
		// previous list.
		currentPosition = 0;
		emptyView.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		indicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the tip popup below anchorView. It does not close on outside touches.
	 */
	public void showFourPopUp(View anchorView) {
		// setOutsideTouchable runs after showAsDropDown, so update() pushes the flag to the popup
		// already on screen.
		tipPopup.showAsDropDown(anchorView);
		tipPopup.setOutsideTouchable(false);
		tipPopup.update();
	}

	/**
	 * An inner class, so it writes the enclosing activity's currentPosition directly. Only a
	 * settled page counts, not the pages passed during a drag.
	 */
	final class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_find_mi);

		// Built once per activity. RGB_565 uses two bytes per pixel instead of the four of
		// ARGB_8888.
		imageOptions = new e_2().a(R.drawable.my_mi_failure)
				.b(R.drawable.header_mi_failure)
				.c(R.drawable.my_mi_failure_other).a(false).a()
				.a(Bitmap.Config.RGB_565).c();
		inflater = LayoutInflater.from(this);

		loadingView = findViewById(R.id.loading_progress);
		emptyView = findViewById(R.id.empty_view);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		indicator = (HorizontalListView) findViewById(R.id.secretary_list);

		tipPopup = new PopupWindow(inflater.inflate(R.layout.mi_intro_tip, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tipPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// The animation starts before the timer, so the search is visible while the timer counts
		// down.
		loadingAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.loading);
		loadingAnimator.setTarget(loadingView);
		loadingAnimator.start();
		findTimer = new FindTimeoutTimer(this);
		findTimer.start();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first, so it cannot fire for a destroyed activity. cancelAll is
		// given this activity, the context the request was sent with.
		findTimer.cancel();
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}

}
