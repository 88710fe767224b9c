/*
 * Activity that shows a radio station's playlist, taking the station id from the "cid" extra and
 * sending it as "rid". It binds PlayerService for its lifetime, sets up the list adapter and the
 * click and refresh listeners, and asks the pull-to-refresh list to start the first load.
 * loadPlaylist sends the request and RadioResultCallback handles the reply. audioItems,
 * playerItems, clockId and dataSource are package-visible state shared with those classes.
 */
package com.caldevo.edrive.fm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class RadioListUI extends Activity {
	
	d_2 imageLoader;
	
	PullToRefreshListView listView;
	
	RadioListAdapter adapter;
	
	ArrayList<AudioResultItem> audioItems = new ArrayList<AudioResultItem>();
	
	private ServiceConnection serviceConnection = new RadioListConnection(this);
	
	ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>();
	
	String clockId = "";
	
	IPlayer dataSource;

	/**
	 * 把图片地址换成100_100的缩略图地址
	 */
	static String getThumbnailUrl(String url) {
		// Thumbnail rewrite to "100_100": ".../r/logo.png" becomes ".../r/100_100.png"; null,
		// empty, or URLs lacking a slash or dot pass through unchanged.
		return url != null && !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && url.lastIndexOf(".") != -1
				? url.substring(0, url.lastIndexOf("/")) + "/100_100" + url.substring(url.lastIndexOf("."))
				: url;
	}

	/**
	 * 加载电台播放列表
	 */
	static void loadPlaylist(RadioListUI ui) {
		// Cached under "signradio" and computed only when that entry is empty; a null signature is
		// never stored.
		String sign = UserDataStore.getString2(ui, "signradio");
		if (TextUtils.isEmpty(sign)) {
			try {
				sign = SignHelper.sign(URLEncoder
						.encode("gethttp://open.kaolafm.com/v1/radio/playlist" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
								"utf-8").toLowerCase(Locale.getDefault()));
				if (sign != null) {
					UserDataStore.putString2(ui, "signradio", sign);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// If no signature could be made, no request goes out.
		if (sign != null && !TextUtils.isEmpty(sign)) {
			s params = new s();
			params.a("appid", "YOUR_APP_ID");
			params.a("sign", sign);
			params.a("openid", UserDataStore.getString2(ui, "openid"));
			params.a("rid", ui.getIntent().getStringExtra("cid"));
			// clockId starts empty, so the first request carries no "clockid"; later requests send
			// whatever value has been stored in it. It is compared with equals, so it must never
			// be null.
			if (!ui.clockId.equals("")) {
				params.a("clockid", ui.clockId);
			}
			NetworkClient.getKaola(ui, "v1/radio/playlist", params,
					new RadioResultCallback(ui));
		}
	}
		
	/**
	 * Activity onCreate()方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.audio_list);				
		
		/** 为当前标题设置名称 */
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		
		/** 关闭界面点击事件 */
		findViewById(R.id.home).setOnClickListener(new RadioListBackClickListener(this));		
		
		/** 绑定音频链表服务 */
		bindService(new Intent(RadioListUI.this, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		
		
		/** 声明实例化 */
		imageLoader = new e_2().a(R.drawable.default_audio_cell)
				.b(R.drawable.error_audio).c(R.drawable.error_audio)
				.a(true).a().c();
		listView = (PullToRefreshListView)findViewById(R.id.audioList);
		/** Item点击事件 */
		listView.a(new RadioItemClickListener(this));
		/** 刷新点击事件 */
		listView.a(new RadioListRefreshListener(this));
		/** 音频列表适配 */
		adapter = new RadioListAdapter(this, this);
		((ListView) listView.j()).setAdapter(adapter);
		/** 第一次记载 */
		listView.r();
	}
	
	/**
	 * Activity销毁。。。网络框架、注册服务
	 */
	@Override
	protected void onDestroy () {
		// Requests are cancelled before the service is unbound, and both happen before the
		// superclass teardown.
		NetworkClient.cancelAll(this);
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
