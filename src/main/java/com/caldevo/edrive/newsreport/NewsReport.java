/*
 * Shows the user's navigation task list as swipeable pages with audio. onCreate cancels the
 * notifications whose ids are stored under two ArrayPrefs keys, finds the pager, and requests the
 * list through NetworkClient with a HelpListHandler that builds the pages; it then registers the
 * page-change listener. The package's listeners read and write this activity's package-private
 * fields, such as helpItems, pageViews, currentPosition and the title views. playAudio plays from
 * an external-storage cache, downloading the file first when it is absent, and onDestroy releases
 * the player.
 */
package com.caldevo.edrive.newsreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a.s;
import com.caldevo.edrive.R;
import com.caldevo.mi.util.ArrayPrefs;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.HelpItem;
import com.galnevo.download.FileDownloader;
import com.galnevo.viewpager.HackyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewsReport extends Activity {

	// 管理Notification
	private NotificationManager notificationManager;

	private ListView navigaList;
	/**
	 * Its string value is passed with the request, and it stays 1 in this class.
	 */
	private int page = 1;
	com.galnevo.viewpager.HackyViewPager pager;
	ArrayList<View> pageViews=null; 
	LayoutInflater inflater = null;
	PagerAdapter adapter = null;
	int currentPosition = 0;
	
	/**
	 * Starts empty, not null, so the size check in MyPageChangeListener is safe to evaluate before
	 * the reply arrives.
	 */
	ArrayList<HelpItem> helpItems = new ArrayList<HelpItem>();
	
	ImageView avatarView;
	ImageView audioView;
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;
	
	MediaPlayer player;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_notifications);
		inflater = LayoutInflater.from(this);
		findViewById(R.id.close).setOnClickListener(new CloseOnClickListener(this));

		/**
		 * 清除所有消息
		 */
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Each stored string must parse as an int notification id; a non-numeric entry throws
		// NumberFormatException out of onCreate.
		if(ArrayPrefs.getList(this, "closeNavigaMsg") != null) {
			List<String> strList = ArrayPrefs.getList(this, "closeNavigaMsg");
			for (String str : strList) {
				notificationManager.cancel(Integer.parseInt(str));	
			}
		}
		
		if(ArrayPrefs.getList(this, "closeCommendMsg") != null) {
			List<String> strList = ArrayPrefs.getList(this, "closeCommendMsg");
			for (String str : strList) {
				notificationManager.cancel(Integer.parseInt(str));	
			}
		}
		
		/**
		 * 导航列表首页
		 */
		navigaList = (ListView) findViewById(R.id.naviga_list);
		pager = (HackyViewPager) findViewById(R.id.pager);
		
		String url = "";
		s params = new s();
		params.a("command", "get_task_navigas");
		params.a("sessionkey", UserDataStore.getString2(this, "sessionKey"));
		params.a("member_id", UserDataStore.getString2(this, "member_id"));
		params.a("page", String.valueOf(page));
		NetworkClient.getMobile(this, url, params, new HelpListHandler(this));
		
		
		// helpItems starts empty, so a scroll callback before the reply plays nothing.
		pager.setOnPageChangeListener(new MyPageChangeListener(this));
	}

	/**
	 * Plays the audio from the local cache, downloading it there first when it is missing.
	 */
	void playAudio(String audio) {
		// One player is kept for the activity and reset between clips so it can take a new data
		// source.
		if(player== null) {
			player = new MediaPlayer();
		}
		else {
			player.reset();
		}
		
		// The cache file name is the part after the last slash, so a/b/clip.amr maps to
		// .../caldevo/mi/cache/clip.amr. With no slash, lastIndexOf gives -1 and the whole string
		// is used.
		final File cacheDir = new File(Environment.getExternalStorageDirectory()+"/caldevo/mi/cache/"+audio.substring(audio.lastIndexOf("/")+1));
		if(cacheDir.exists()) {
			try {
				//播放本地音频文件路径，例如"/mnt/sdcard/xxx.amr"
				player.setDataSource(this, Uri.parse(cacheDir.getAbsoluteFile().toString()));
				// 准备播放
				player.prepareAsync();
			}
			catch (IllegalArgumentException e)
			{
			}
			catch (SecurityException e)
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else {
			// When the file is missing, the cache directory is the download target, and
			// AudioDownloadCallback receives the expected file and the original URL.
			FileDownloader.download(audio, Environment.getExternalStorageDirectory()+"/caldevo/mi/cache", new AudioDownloadCallback
			(this, cacheDir, audio));
		}
			
		// This is registered on every call, after prepareAsync; the prepared callback arrives
		// later on the looper, so it still finds this listener.
		player.setOnPreparedListener(new MediaStartListener(this));
	}

	@Override
	protected void onDestroy() {
		// player is null if no audio was ever requested.
		if(player != null) {
			player.release();
		}
		super.onDestroy();
	}
}
