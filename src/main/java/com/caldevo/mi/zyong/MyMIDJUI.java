/*
 * Activity that lists the DJ items of the member's secretaries and plays their audio. onCreate
 * binds PlayerService, starts the loading animation and requests the secretary list.
 * SecretaryListCallback stores that list and calls loadPeriod for the first secretary, whose reply
 * goes to DjListResponseHandler. playAudio plays a URL from a cache directory on external storage,
 * downloading it there first when absent, and reuses one MediaPlayer. The service binding made in
 * onCreate is released in onDestroy, and the back key finishes the activity.
 */
package com.caldevo.mi.zyong;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.HorizontalListView;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.DJXiaoMiNewsMode;
import com.caldevo.model.XiaoMiMode;
import com.example.roundprogressbar.RoundProgressBar;
import com.galnevo.download.FileDownloader;
import com.galnevo.viewpager.HackyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyMIDJUI extends Activity {

	int secretaryId;
	HorizontalListView secretaryList;
	XiaoMiAdapter secretaryAdapter;
	TextView contentView;
	TextView dateView;
	TextView titleView;
	TextView pageView;

	/**
	 * Replaced by SecretaryListCallback with the server's list; entry 0 is the secretary loaded
	 * first.
	 */
	List<XiaoMiMode> secretaries = new ArrayList<XiaoMiMode>();
	List<DJXiaoMiNewsMode> newsList = new ArrayList<DJXiaoMiNewsMode>();
	/**
	 * PagePagerAdapter clears this in instantiateItem and reads it in destroyItem to pick which
	 * page view to remove.
	 */
	boolean hasNextPage;
	/**
	 * Sent as "page" by loadPeriod. Starts at 1.
	 */
	int pageNumber = 1;
	boolean isSelected = false;

	d_2 imageOptions;
	/**
	 * Set by PlayerServiceConnection on connect and reset to null on disconnect, so it is null
	 * until the binding completes.
	 */
	IPlayer playerService;
	ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>();
	/**
	 * The same instance must go to bindService in onCreate and to unbindService in onDestroy.
	 */
	private ServiceConnection serviceConnection = new PlayerServiceConnection(
			this);

	HackyViewPager viewPager;
	PagePagerAdapter pagerAdapter;
	/**
	 * Page views shown by PagePagerAdapter, which reads their count and adds or removes them by
	 * index.
	 */
	ArrayList<View> pageViews = null;
	LayoutInflater inflater = null;
	private ProgressDialog progressDialog;
	int needReload;
	/**
	 * Created on first use by playAudio and reset before each later source, so one player serves
	 * every item.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Started in onCreate; SecretaryListCallback ends it on most outcomes.
	 */
	AnimatorSet loadingAnimator;
	RoundProgressBar progressBar;

	private LinearLayout mainLayout;
	private LinearLayout backLayout;

	ImageView coverImage;
	ImageView avatarImage;
	ImageView emptyImage;
	ImageView loadingIcon;
	ImageView prevButton;
	ImageView nextButton;

	// Requests the DJ list of the given secretary for the current page
	static void loadPeriod(MyMIDJUI midjui, int secretaryId) {
		s requestParams = new s();

		requestParams.a("command", "get_minedj_list");
		requestParams.a("sessionkey",
				UserDataStore.getString2(midjui, "sessionKey"));
		requestParams.a("member_id",
				UserDataStore.getString2(midjui, "member_id"));
		// The id goes out as its decimal text, e.g. 12 becomes "12".
		requestParams.a("secretary_id",
				new StringBuilder(String.valueOf(secretaryId)).toString());
		// pageNumber is read when the request is built, so callers must change it before calling.
		requestParams.a("page", midjui.pageNumber);

		NetworkClient.getMobile(midjui, "", requestParams,
				new DjListResponseHandler(midjui));
	}

	// Plays the audio from the local cache, downloading it there first if missing
	static void playAudio(MyMIDJUI midjui, String url) {
		if (midjui.mediaPlayer == null) {
			midjui.mediaPlayer = new MediaPlayer();
		} else {
			// reset returns the reused player to the idle state, where setDataSource is allowed
			// again.
			midjui.mediaPlayer.reset();
		}
		// The cache name is the last URL segment, e.g. ".../a/song.mp3" becomes "<external
		// storage>/caldevo/mi/cache/song.mp3". A URL without "/" keeps the whole string, since -1 +
		// 1 = 0.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/caldevo/mi/cache/" + url.substring(url.lastIndexOf("/") + 1));
		// A cached copy is prepared asynchronously, and PreparedListener starts it once it is
		// ready.
		if (file.exists()) {
			try {
				midjui.mediaPlayer.setDataSource(midjui,
						Uri.parse(file.getAbsoluteFile().toString()));
				midjui.mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Otherwise the URL is downloaded into the cache directory, and CacheDownloadListener
			// receives the expected file and the URL.
			FileDownloader.download(url,
					Environment.getExternalStorageDirectory() + "/caldevo/mi/cache",
					new CacheDownloadListener(midjui, file, url));
		}
		midjui.mediaPlayer.setOnPreparedListener(new PreparedListener(midjui));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();

		boolean isRun = false;

		// Back finishes the activity and consumes the event instead of passing it on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isRun = true;
			finish();
		}

		if (!isRun) {
			// Other keys go to onKeyDown with the event's own key code.
			return super.onKeyDown(event.getKeyCode(), event);
		} else {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and Android enforces that order at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_mi_new);

		imageOptions = new e_2().a(R.drawable.my_mi_failure)
				.b(R.drawable.header_mi_failure)
				.c(R.drawable.my_mi_failure_other).a(false).a()
				.a(Bitmap.Config.RGB_565).c();

		mainLayout = (LinearLayout) findViewById(R.id.activity_mi_new);
		mainLayout.setVisibility(View.VISIBLE);

		backLayout = (LinearLayout) findViewById(R.id.image_back);
		backLayout.setOnClickListener(new FinishClickListener(this));

		Intent playerintent = new Intent(this, PlayerService.class);
		// BIND_AUTO_CREATE creates PlayerService if needed; playerService stays null until
		// PlayerServiceConnection receives the binder.
		bindService(playerintent, serviceConnection, BIND_AUTO_CREATE);

		progressDialog = DialogHelper
				.createProgressDialog(MyMIDJUI.this, "正在提交...");

		secretaryId = 0;
		inflater = LayoutInflater.from(this);
		loadingIcon = (ImageView) findViewById(R.id.loading_progress);
		loadingAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.loading);
		// The set targets loadingIcon before it starts, so the animation runs on that view.
		loadingAnimator.setTarget(loadingIcon);
		nextButton = (ImageView) findViewById(R.id.move_next);
		prevButton = (ImageView) findViewById(R.id.move_prev);
		viewPager = (HackyViewPager) findViewById(R.id.viewPager);
		viewPager.setVisibility(View.VISIBLE);
		secretaryList = (HorizontalListView) findViewById(R.id.secretary_list);

		loadingAnimator.start();

		s requestParams = new s();

		requestParams.a("command", "get_minedj_secretary");
		requestParams.a("sessionkey",
				UserDataStore.getString2(this, "sessionKey"));
		requestParams.a("member_id",
				UserDataStore.getString2(this, "member_id"));
		// The secretary list is always requested as page 1, unlike loadPeriod, which sends
		// pageNumber.
		requestParams.a("page", 1);

		NetworkClient.getMobile(this, "", requestParams,
				new SecretaryListCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Unbinds the connection bound in onCreate before the activity is destroyed.
		unbindService(serviceConnection);
		super.onDestroy();
	}

}
