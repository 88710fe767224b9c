/*
 * Activity that lists the audio items of one album, whose id arrives as the "cid" extra and is
 * sent to the server as "aid". It binds to PlayerService on create and unbinds on destroy. Pages
 * are fetched by loadPage and each reply goes to AudioListResponseHandler. The audioItems and
 * playerItems lists, the page counter and the loading flag are package-visible so the adapter,
 * listener and handler classes built with this activity can share them.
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

public class AudioListUI extends Activity {
	
	d_2 imageLoader;	
	AudioListAdapter adapter;
	PullToRefreshListView listView;
	
	ArrayList<AudioResultItem> audioItems = new ArrayList<AudioResultItem>();
	ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>();
	
	int page = 1;
	boolean loading = false;	
	
	private ServiceConnection serviceConnection = new AudioListConnection(this);
	
	IPlayer dataSource;

	/**
	 * 把图片地址换成100_100的缩略图地址
	 */
	static String getThumbnailUrl(String url) {
		return url != null && !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && url.lastIndexOf(".") != -1
				? url.substring(0, url.lastIndexOf("/")) + "/100_100" + url.substring(url.lastIndexOf("."))
				: url;
	}

	/**
	 * 加载数据页
	 * 
	 * @param pageNumber
	 */
	static void loadPage(AudioListUI ui, int pageNumber) {
		// The signature depends only on the method, URL and app credentials, so it is computed
		// once, cached under "signaudio" and reused for every page.
		String sign = UserDataStore.getString2(ui, "signaudio");
		if (TextUtils.isEmpty(sign)) {
			try {
				// The input is "get", then the full URL, then the app id and secret, URL-encoded
				// as UTF-8 and lowercased; a null result is not cached, so the next call tries
				// again.
				sign = SignHelper.sign(URLEncoder
						.encode("gethttp://open.kaolafm.com/v1/audio/list" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
								"utf-8").toLowerCase(Locale.getDefault()));
				if (sign != null) {
					UserDataStore.putString2(ui, "signaudio", sign);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// If signing failed, no request is sent and the list keeps its current rows.
		if (sign != null && !TextUtils.isEmpty(sign)) {
			s params = new s();
			params.a("appid", "YOUR_APP_ID");
			params.a("sign", sign);
			params.a("openid", UserDataStore.getString2(ui, "openid"));
			params.a("aid", ui.getIntent().getStringExtra("cid"));
			params.a("page", String.valueOf(pageNumber));
			// Unlike the other parameters, "rate" is passed as the int 64 rather than a string.
			params.a("rate", 64);
			NetworkClient.getKaola(ui, "v1/audio/list", params,
					new AudioListResponseHandler(ui));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.audio_list);		
		
		/**
		 * 标题
		 */
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		
		/**
		 * 返回按钮点击事件
		 */
		findViewById(R.id.home).setOnClickListener(new AudioListCloseListener(this));
		
		findViewById(R.id.exit).setOnClickListener(new AudioListExitListener(this));		
		
		
		// BIND_AUTO_CREATE starts PlayerService if needed; serviceConnection receives the binder
		// and is released again by unbindService in onDestroy.
		bindService(new Intent(AudioListUI.this, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		
		
		imageLoader = new e_2().a(R.drawable.default_audio_cell)
				.b(R.drawable.error_audio).c(R.drawable.error_audio)
				.a(true).a().c();
		listView = (PullToRefreshListView)findViewById(R.id.audioList);
		listView.a(new AudioListItemClickListener(this));	
		listView.a(new AudioListRefreshListener(this));
		adapter = new AudioListAdapter(this, this);
		((ListView) listView.j()).setAdapter(adapter);
		listView.r();			
	}
	
	@Override
	protected void onDestroy () {
		// Requests started with this activity as context are cancelled before the service is
		// unbound.
		NetworkClient.cancelAll(this);
		
		unbindService(serviceConnection);
		
		super.onDestroy();
	}
}
