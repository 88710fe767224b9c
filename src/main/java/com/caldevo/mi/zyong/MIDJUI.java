/*
 * Lets the member browse DJ periods by secretary. refresh fetches the secretary strip through
 * SecretaryResponseHandler, and loadSecretary or loadDjList fetch one period through
 * DjListResponseHandler2. selectSecretary asks for a DJ order, which PayResponseHandler carries
 * on. The static helpers take the activity as a parameter, so handlers and listeners drive the
 * screen through them and through its package-visible fields, which are the shared state. period,
 * secretaryId and selectedPosition describe what is shown. onCreate must set up loadingView and
 * loadingAnimator before its call to refresh.
 */
package com.caldevo.mi.zyong;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.HorizontalListView;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.DJXiaoMiNewsMode;
import com.caldevo.model.XiaoMiMode;
import com.example.roundprogressbar.RoundProgressBar;
import com.galnevo.viewpager.HackyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The DJ tab of the show tabs: the member's secretaries and the DJ periods of the selected one,
 * each page with price, buy count and support state. The same screen as MyMIDJUI, with support
 * ("支持她") through Alipay; a paid support broadcasts "mi_dj_flush", and FlushReceiver refreshes.
 */
public class MIDJUI extends Activity {

	HorizontalListView secretaryList;
	SecretaryAdapter secretaryAdapter;
	List<XiaoMiMode> secretaries = new ArrayList<XiaoMiMode>();
	List<DJXiaoMiNewsMode> djList = new ArrayList<DJXiaoMiNewsMode>();

	HackyViewPager viewPager;
	PagesAdapter pagesAdapter;
	ArrayList<View> pageViews = new ArrayList<View>();
	LayoutInflater inflater;
	d_2 imageOptions;

	// Set by DjListResponseHandler2 for each page it builds; they point at the last page after.
	ImageView coverView;
	ImageView playView;
	RoundProgressBar progressBar;
	TextView supportView;
	TextView descView;
	TextView periodView;
	TextView priceView;
	TextView countView;

	View loadingView;
	View prevButton;
	View nextButton;
	/** One animation: started when loading begins, ended when a response has been handled. */
	AnimatorSet loadingAnimator;
	AnimatorSet refresher;
	ProgressDialog progressDialog;
	/**
	 * Created by the first playAudio call, reused by later ones and released in onDestroy.
	 */
	MediaPlayer mediaPlayer;

	/** Sent as "page" by loadDjList; 1 is the newest period. */
	int period = 1;
	/**
	 * Secretary whose periods are shown; loadSecretary stores it before requesting.
	 */
	int secretaryId;
	/** Position of the selected secretary in the strip. */
	int selectedPosition;
	/** Set by the last DJ list response while older periods remain. */
	boolean hasMore;
	/** Set by the period and secretary listeners until PagesAdapter builds the next page. */
	boolean needReload;

	/**
	 * Built with the activity, registered for "mi_dj_flush" in onCreate and unregistered in
	 * onDestroy.
	 */
	private FlushReceiver flushReceiver = new FlushReceiver(this);

	/**
	 * Requests the DJ list of the given secretary for the current period.
	 */
	static void loadDjList(MIDJUI ui, int secretaryId) {
		s requestParams = new s();
		requestParams.a("command", "get_minedj_list");
		requestParams.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		requestParams.a("member_id", UserDataStore.getString2(ui, "member_id"));
		requestParams.a("secretary_id", String.valueOf(secretaryId));
		// period is read when the request is built, so a caller must change it before calling.
		// Unlike secretary_id, it is passed as an int.
		requestParams.a("page", ui.period);
		NetworkClient.getMobile(ui, "", requestParams, new DjListResponseHandler2(ui));
	}

	/**
	 * Plays a DJ clip: the cached copy when there is one, otherwise the remote address.
	 */
	static void playAudio(MIDJUI ui, String url) {
		// A single player serves the whole activity. reset puts a used player back into its idle
		// state so setDataSource may be called again.
		if (ui.mediaPlayer == null) {
			ui.mediaPlayer = new MediaPlayer();
		} else {
			ui.mediaPlayer.reset();
		}
		// The cache name is the URL text after its last slash. A URL ending in "/dj/clip.mp3"
		// looks for "clip.mp3" in the caldevo/mi/cache folder of external storage. A URL with no
		// slash uses the whole string, because lastIndexOf gives -1 and substring then starts at
		// 0.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/caldevo/mi/cache/" + url.substring(url.lastIndexOf("/") + 1));
		try {
			if (file.exists()) {
				ui.mediaPlayer.setDataSource(ui, Uri.parse(file.getAbsoluteFile().toString()));
			} else {
				ui.mediaPlayer.setDataSource(url);
			}
			ui.mediaPlayer.setOnPreparedListener(new PreparedPlayerListener(ui));
			// prepareAsync returns at once. PreparedPlayerListener takes over once the player is
			// prepared.
			ui.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supports ("支持她") the DJ with the given id: asks for an order, which PayResponseHandler
	 * hands to Alipay.
	 */
	static void selectSecretary(MIDJUI ui, int djId) {
		s requestParams = new s();
		requestParams.a("command", "create_dj_order");
		requestParams.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
		requestParams.a("member_id", UserDataStore.getString2(ui, "member_id"));
		requestParams.a("dj_id", String.valueOf(djId));
		// dj_id goes out as text. The member and session come from the stored login, as in the
		// other requests.
		NetworkClient.getMobile(ui, "", requestParams, new PayResponseHandler(ui));
	}

	/**
	 * Shows the newest period of the given secretary.
	 */
	final void loadSecretary(int id) {
		// The id is stored first so that later period changes reload the same secretary. period
		// goes back to 1, the newest, because loadDjList reads it.
		secretaryId = id;
		selectedPosition = 0;
		period = 1;
		loadDjList(this, id);
	}

	/**
	 * Fetches the secretaries again, and with them the DJs the member supports.
	 */
	final void refresh() {
		// Needs loadingView and loadingAnimator from onCreate, otherwise the first call fails
		// before any request is sent.
		loadingView.setVisibility(View.VISIBLE);
		loadingAnimator.start();
		s requestParams = new s();
		requestParams.a("command", "get_minedj_secretary");
		requestParams.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		requestParams.a("member_id", UserDataStore.getString2(this, "member_id"));
		// The strip is always fetched from its first page. Any paging of secretaries is not
		// handled here.
		requestParams.a("page", 1);
		NetworkClient.getMobile(this, "", requestParams, new SecretaryResponseHandler(this));
	}

	/**
	 * All three callbacks are empty, so page swipes change no state through this listener.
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
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_mi_new);

		imageOptions = new e_2().a(R.drawable.my_mi_failure)
				.b(R.drawable.header_mi_failure)
				.c(R.drawable.my_mi_failure_other).a(false).a()
				.a(Bitmap.Config.RGB_565).c();
		inflater = LayoutInflater.from(this);
		progressDialog = DialogHelper.createProgressDialog(this, "正在提交...");

		// A tab of MiShowTabActivity, whose own bar holds the back button.
		findViewById(R.id.image_back).setVisibility(View.GONE);
		loadingView = findViewById(R.id.loading_progress);
		// The inflated animator is cast to AnimatorSet, so the resource must define a set.
		// refresher points at the same object, so starting or ending either one affects both.
		loadingAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.loading);
		loadingAnimator.setTarget(loadingView);
		refresher = loadingAnimator;
		prevButton = findViewById(R.id.move_prev);
		nextButton = findViewById(R.id.move_next);
		viewPager = (HackyViewPager) findViewById(R.id.viewPager);
		secretaryList = (HorizontalListView) findViewById(R.id.secretary_list);

		// Registered before the first refresh, so a broadcast sent after a payment reloads through
		// FlushReceiver. onDestroy must undo it, or the receiver leaks.
		registerReceiver(flushReceiver, new IntentFilter("mi_dj_flush"));
		refresh();
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed and requests are cancelled before the player is released, so
		// neither can restart work on a dying screen. The player is released only if playAudio has
		// created one.
		unregisterReceiver(flushReceiver);
		NetworkClient.cancelAll(this);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

}
