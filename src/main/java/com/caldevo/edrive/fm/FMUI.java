/*
 * Entry screen of the radio section: a grid of categories plus a search box. On create it takes
 * the stored device id or makes a random UUID. When an "openid" is already stored it calls
 * initApp; otherwise it posts an activation request handled by ActivateHandler. loadSublist
 * fetches the category list through SublistResponseHandler into items, which GridAdapter displays.
 * Search opens SearchUI with the typed keywords only when the field validates, and the exit image
 * finishes the activity.
 */
package com.caldevo.edrive.fm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.b.a.a.s;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.SublistResultDetail;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galnevo.myview.ValidEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class FMUI extends Activity implements View.OnClickListener {

	d_2 imageLoader;

	PullToRefreshGridView gridView;

	GridAdapter adapter;

	ArrayList<SublistResultDetail> items = new ArrayList<SublistResultDetail>();

	private ImageView searchButton, backButton;
	private ValidEditText searchEdit;

	ProgressDialog progressDialog;

	String deviceId = "";

	/**
	 * 把图片地址换成250_250的缩略图地址
	 */
	static String getThumbnailUrl(String url) {
		// Same thumbnail rewrite as the list screens, to "250_250": ".../a/pic.jpg" becomes
		// ".../a/250_250.jpg".
		return url != null && !TextUtils.isEmpty(url) && url.lastIndexOf("/") != -1 && url.lastIndexOf(".") != -1
				? url.substring(0, url.lastIndexOf("/")) + "/250_250" + url.substring(url.lastIndexOf("."))
				: url;
	}

	/**
	 * 首次初始化App
	 */
	final void initApp() {

		// The init signature is cached under "signinit"; its input starts with "post" because this
		// endpoint is called with POST.
		String sign = UserDataStore.getString2(this, "signinit");
		if (TextUtils.isEmpty(sign)) {
			try {
				sign = SignHelper.sign(URLEncoder.encode(
						"posthttp://open.kaolafm.com/v1/app/init" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
						"utf-8").toLowerCase(Locale.getDefault()));
				if (sign != null) {
					UserDataStore.putString2(this, "signinit", sign);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (sign != null && !TextUtils.isEmpty(sign)) {
			// A stored "network" value is sent as is; when none is stored, "-1" is sent instead.
			String network = UserDataStore.getString2(this, "network");
			s params = new s();
			params.a("appid", "YOUR_APP_ID");
			params.a("sign", sign);
			// deviceId holds whatever onCreate set: the stored id or a fresh UUID.
			params.a("deviceid", deviceId);
			// Device type is fixed at "0", and osversion is the Android release string of this
			// device.
			params.a("devicetype", "0");
			params.a("osversion", Build.VERSION.RELEASE);
			params.a("network", TextUtils.isEmpty(network) ? "-1" : network);
			NetworkClient.postKaola(this, "v1/app/init", params,
					new SilentActivateHandler(this));
		}
	}

	/**
	 * 加载分类列表
	 */
	static void loadSublist(FMUI fmui) {
		// Static so the response and refresh classes can reload with the activity they hold; the
		// signature is cached under "signsublist".
		String sign = UserDataStore.getString2(fmui, "signsublist");
		if (TextUtils.isEmpty(sign)) {
			try {
				sign = SignHelper.sign(URLEncoder.encode(
						"gethttp://open.kaolafm.com/v1/category/sublist" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
						"utf-8").toLowerCase(Locale.getDefault()));
				if (sign != null) {
					UserDataStore.putString2(fmui, "signsublist", sign);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// An empty or null signature means no request is made.
		if (sign != null && !TextUtils.isEmpty(sign)) {
			s params = new s();
			params.a("appid", "YOUR_APP_ID");
			params.a("sign", sign);
			params.a("openid", UserDataStore.getString2(fmui, "openid"));
			NetworkClient.getKaola(fmui, "v1/category/sublist", params,
					new SublistResponseHandler(fmui));
		}
	}

	@Override
	public void onClick(View v) {
		// 如果是搜索
		if (searchButton.getId() == v.getId()) {
			// A field that fails validation starts nothing.
			if (searchEdit.validate()) {
				Intent intent = new Intent(this, SearchUI.class);
				intent.putExtra("keywords", searchEdit.getText().toString());
				startActivity(intent);
			}
		}
		// 如果是返回
		else if (backButton.getId() == v.getId()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fm_view);
		/**
		 * 返回按钮点击事件
		 */
		findViewById(R.id.home).setOnClickListener(new FMCloseListener(this));
		progressDialog = DialogHelper.createProgressDialog(this,
				"正在为首次使用激活设备...");

		imageLoader = new e_2().a(R.drawable.default_audio_cell)
				.b(R.drawable.error_audio_cell).c(R.drawable.error_audio_cell)
				.a(true).a().c();
		gridView = (PullToRefreshGridView) findViewById(R.id.kaolaList);

		gridView.a(new PullRefreshListener(this));
		gridView.a(new ItemClickListener(this));
		adapter = new GridAdapter(this, this);
		((GridView) gridView.j()).setAdapter(adapter);

		// A generated UUID is not saved by this method, so each launch with no stored id sends a
		// new one.
		deviceId = UserDataStore.getString2(this, "deviceid");
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID().toString();
		}

		/**
		 * 若已激活设备
		 */
		if (!TextUtils.isEmpty(UserDataStore.getString2(this, "openid"))) {
			initApp();
		} else {
			/**
			 * 若尚未激活设备
			 */
			String sign = null;
			try {
				sign = SignHelper.sign(URLEncoder.encode(
						"posthttp://open.kaolafm.com/v1/app/active" + "YOUR_APP_ID" + "YOUR_APP_SECRET",
						"utf-8").toLowerCase(Locale.getDefault()));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (sign != null) {
				s params = new s();
				params.a("appid", "YOUR_APP_ID");
				params.a("sign", sign);
				params.a("deviceid", deviceId);
				NetworkClient.postKaola(FMUI.this, "v1/app/active", params,
						new ActivateHandler(FMUI.this));
			}
		}

		// These fields are read in onClick, so they are assigned here before the activity can
		// receive any click.
		searchButton = (ImageView) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.exit);
		backButton.setOnClickListener(this);

		searchEdit = (ValidEditText) findViewById(R.id.searchEditText);
	}

	@Override
	protected void onDestroy() {
		// Requests started by this activity are cancelled before it is destroyed.
		NetworkClient.cancelAll(this);

		super.onDestroy();
	}
}
