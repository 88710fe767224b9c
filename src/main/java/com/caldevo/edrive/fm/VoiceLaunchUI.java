/*
 * Runs a content lookup for the category passed in the launching intent while holding a
 * PlayerService binding in playerControl. onCreate requests the category sublist. loadContentList
 * requests a category's content list (page 1, 12 items), and loadAudioList requests an item's
 * audio list (page 1); each has its own response handler. Every request needs a signature that is
 * built on first use, cached in UserDataStore under a separate key per endpoint, and checked
 * before sending. onDestroy cancels pending requests and unbinds.
 */
package com.caldevo.edrive.fm;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import com.b.a.a.s;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.edrive.model.SublistResultDetail;
import com.caldevo.mi.TitleBarActivity;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class VoiceLaunchUI extends TitleBarActivity {
	private ServiceConnection connection = new VoiceServiceConnection(this);
	IPlayer playerControl;
	/**
	 * Read from the "category" extra; null if the intent carried none.
	 */
	String category;

	static void loadAudioList(VoiceLaunchUI activity, ContentListResultItem item) {
		// Cached under "signaudio", apart from the other endpoints' keys, because each signature
		// is built from a different path.
		String sign = UserDataStore.getString2(activity, "signaudio");

		if (TextUtils.isEmpty(sign)) {
			try {
				sign = URLEncoder.encode("gethttp://open.kaolafm.com/v1/audio/listYOUR_APP_IDYOUR_APP_SECRET", "utf-8");
				sign = sign.toLowerCase(Locale.getDefault());
				sign = SignHelper.sign(sign);

				// Stored only when non-null, so a failed attempt is retried on the next call.
				if (sign != null) {
					UserDataStore.putString2(activity, "signaudio", sign);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (sign == null || TextUtils.isEmpty(sign)) {
			return;
		}

		s params = new s();
		params.a("appid", "YOUR_APP_ID");
		params.a("sign", sign);
		params.a("openid", UserDataStore.getString2(activity, "openid"));
		// The item's cid is sent as the aid parameter.
		params.a("aid", item.getCid());
		params.a("page", String.valueOf(1));

		NetworkClient.getKaola(activity, "v1/audio/list", params, new VoiceAudioHandler(activity));
	}

	static void loadContentList(VoiceLaunchUI activity, SublistResultDetail detail) {
		String sign = UserDataStore.getString2(activity, "signcontent");

		if (TextUtils.isEmpty(sign)) {
			try {
				sign = URLEncoder.encode("gethttp://open.kaolafm.com/v1/content/listYOUR_APP_IDYOUR_APP_SECRET", "utf-8");
				sign = sign.toLowerCase(Locale.getDefault());
				sign = SignHelper.sign(sign);

				if (sign != null) {
					UserDataStore.putString2(activity, "signcontent", sign);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (sign == null || TextUtils.isEmpty(sign)) {
			return;
		}

		s params = new s();
		params.a("appid", "YOUR_APP_ID");
		params.a("sign", sign);
		params.a("openid", UserDataStore.getString2(activity, "openid"));
		params.a("cid", detail.getCid());
		params.a("page", String.valueOf(1));
		// The content list always asks for page 1 with 12 entries.
		params.a("size", "12");

		NetworkClient.getKaola(activity, "v1/content/list", params, new VoiceContentHandler(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_list);

		category = getIntent().getStringExtra("category");

		Intent serviceIntent = new Intent(VoiceLaunchUI.this, PlayerService.class);
		// The binding is made before the signature check, so it stays in place even when the
		// method returns early, and onDestroy unbinds it either way.
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

		String sign = UserDataStore.getString2(VoiceLaunchUI.this, "signsublist");

		if (TextUtils.isEmpty(sign)) {
			try {
				sign = URLEncoder.encode("gethttp://open.kaolafm.com/v1/category/sublistYOUR_APP_IDYOUR_APP_SECRET", "utf-8");
				sign = sign.toLowerCase(Locale.getDefault());
				sign = SignHelper.sign(sign);

				if (sign != null) {
					UserDataStore.putString2(VoiceLaunchUI.this, "signsublist", sign);
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// Without a signature the sublist is never requested.
		if (sign == null || TextUtils.isEmpty(sign)) {
			return;
		}

		s params = new s();
		params.a("appid", "YOUR_APP_ID");
		params.a("sign", sign);
		params.a("openid", UserDataStore.getString2(VoiceLaunchUI.this, "openid"));

		NetworkClient.getKaola(this, "v1/category/sublist", params, new VoiceSublistHandler(this));
	}

	@Override
	protected void onDestroy() {
		// Requests are cancelled before unbinding so that no handler runs against the finishing
		// activity.
		NetworkClient.cancelAll(this);
		this.unbindService(connection);
		
		super.onDestroy();
	}

}
