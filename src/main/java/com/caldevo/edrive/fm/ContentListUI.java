/*
 * Activity that shows a grid of content channels for the category id passed as "cid", titled with
 * the "title" extra plus a fixed suffix. onCreate wires the grid's refresh and item-click
 * listeners and the adapter, then calls loadPage directly with the page field, which starts at 1.
 * ContentListResponseHandler receives each reply, and contentItems, page and loading are the state
 * it shares with the adapter and listeners. Screen size and density are recorded in fields once at
 * create time.
 */
package com.caldevo.edrive.fm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class ContentListUI extends Activity {
	
	d_2 imageLoader;
	
	PullToRefreshGridView gridView;
	
	ContentListAdapter adapter;
	
	ArrayList<ContentListResultItem> contentItems = new ArrayList<ContentListResultItem>();
	
	int page = 1;
	boolean loading = false;
	
	int screenWidth, screenHeight;
	float density;
	int densityDpi;

	/**
	 * 把图片地址换成250_250的缩略图地址
	 */
	static String getThumbnailUrl(String url) {
		return url != null && !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && url.lastIndexOf(".") != -1
				? url.substring(0, url.lastIndexOf("/")) + "/250_250" + url.substring(url.lastIndexOf("."))
				: url;
	}
	
	/**
	 * 加载数据页
	 * 
	 * @param pageNumber
	 */
	final void loadPage(int pageNumber) {
		// Each endpoint signs a different URL, so this one has its own cache key, "signcontent",
		// and is signed only when that entry is empty.
		String sign = UserDataStore.getString2(this, "signcontent");		
		if (TextUtils.isEmpty(sign)) {
			try {			
				// Signing runs over "get" plus the URL plus app id and secret, URL-encoded and
				// lowercased; only a non-null result is stored.
				sign = SignHelper.sign(URLEncoder
						.encode("gethttp://open.kaolafm.com/v1/content/list" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
								"utf-8").toLowerCase(Locale.getDefault()));
				if (sign != null) {
					UserDataStore.putString2(this, "signcontent", sign);
				}
			} catch (UnsupportedEncodingException e) {			
				e.printStackTrace();
			}
		}
				
		// Without a signature the method sends nothing.
		if (sign != null && !TextUtils.isEmpty(sign)) {
			s params = new s();
			params.a("appid", "YOUR_APP_ID");
			params.a("sign", sign);
			params.a("openid", UserDataStore.getString2(this, "openid"));
			params.a("cid", getIntent().getStringExtra("cid"));
			params.a("page", String.valueOf(pageNumber));
			// Each request asks for 12 items per page, sent as a string.
			params.a("size", "12");					
			NetworkClient.getKaola(this, "v1/content/list", params,
					new ContentListResponseHandler(this));					
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cus_list);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
		
		/**
		 * 标题
		 */
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title") + "电台频道");
		
		/**
		 * 返回按钮点击事件
		 */
		findViewById(R.id.home).setOnClickListener(new ContentListCloseListener(this));
		
		findViewById(R.id.exit).setOnClickListener(new ContentListExitListener(this));		
		
		imageLoader = new e_2()
		.a(R.drawable.default_audio_cell)
		.b(R.drawable.error_audio_cell).c(R.drawable.error_audio_cell)
		.a(true).a().c();
		gridView = (PullToRefreshGridView) findViewById(R.id.kaolaList);
		
		gridView.a(new ContentListRefreshListener(this));

		gridView.a(new ContentListItemClickListener(this));

		adapter = new ContentListAdapter(this, this);
		((GridView) gridView.j()).setAdapter(adapter);

		// The first page is requested directly here, with page still at its initial value of 1.
		loadPage(page);
	}
	
	@Override
	protected void onDestroy () {
		// Pending requests for this activity are cancelled so none outlives it.
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}
	
	
}
