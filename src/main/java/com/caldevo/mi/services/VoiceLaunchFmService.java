/*
 * Drives a remote radio content API in three requests. onStartCommand requests the category
 * sublist for the category in the intent. The static requestContentList and requestAudioList send
 * the content-list and audio-list requests for a given detail or item, each with its own handler.
 * Every request carries a sign from SignHelper that is cached in UserDataStore under its own key,
 * so it is computed once. onCreate binds PlayerService through playerConnection, and onDestroy
 * cancels pending NetworkClient requests.
 */
package com.caldevo.mi.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.b.a.a.s;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.edrive.model.SublistResultDetail;
import com.caldevo.mi.pay.SignHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class VoiceLaunchFmService extends Service {
    IPlayer player;
    /**
     * category keeps its value across starts. A start with a null intent reuses it, while an
     * intent without the extra sets it to null and skips the request.
     */
    String category = null;
    private ServiceConnection playerConnection = new VoiceLaunchServiceConnection(this);

    // Requests the audio list of the given item; the request signature is cached after the first computation
    static void requestAudioList(VoiceLaunchFmService service, ContentListResultItem item) {
        // An empty or null stored sign triggers a new computation. If encoding fails, sign stays
        // empty and no request is sent.
        String sign = UserDataStore.getString2(service, "signaudio");
        if (TextUtils.isEmpty(sign)) {
            try {
                // The signed text is the method, request URL, app id and secret joined together,
                // then URL-encoded and lower-cased with the default locale before SignHelper.sign.
                sign = SignHelper.sign(URLEncoder.encode("gethttp://open.kaolafm.com/v1/audio/listYOUR_APP_IDYOUR_APP_SECRET", "utf-8").toLowerCase(Locale.getDefault()));
                // Only a non-null sign is cached, so a null result is computed again on the next
                // call.
                if (sign != null) {
                    UserDataStore.putString2(service, "signaudio", sign);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (sign != null && !TextUtils.isEmpty(sign)) {
            s params = new s();
            params.a("appid", "YOUR_APP_ID");
            params.a("sign", sign);
            params.a("openid", UserDataStore.getString2(service, "openid"));
            params.a("aid", item.getCid());
            // Always asks for page 1 of the audio list, sending the item's cid as aid.
            params.a("page", String.valueOf(1));
            NetworkClient.getKaola(service, "v1/audio/list", params, new AudioSearchHandler(service));
        }
    }

    // Requests the content list of the given category; the request signature is cached after the first computation
    static void requestContentList(VoiceLaunchFmService service, SublistResultDetail detail) {
        // Uses the same caching pattern as requestAudioList under the key signcontent, so each
        // endpoint keeps its own sign.
        String sign = UserDataStore.getString2(service, "signcontent");
        if (TextUtils.isEmpty(sign)) {
            try {
                sign = SignHelper.sign(URLEncoder.encode("gethttp://open.kaolafm.com/v1/content/listYOUR_APP_IDYOUR_APP_SECRET", "utf-8").toLowerCase(Locale.getDefault()));
                if (sign != null) {
                    UserDataStore.putString2(service, "signcontent", sign);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (sign != null && !TextUtils.isEmpty(sign)) {
            s params = new s();
            params.a("appid", "YOUR_APP_ID");
            params.a("sign", sign);
            params.a("openid", UserDataStore.getString2(service, "openid"));
            params.a("cid", detail.getCid());
            params.a("page", String.valueOf(1));
            // Fixed to the first page of 12 entries for the detail's cid.
            params.a("size", "12");
            NetworkClient.getKaola(service, "v1/content/list", params, new ContentListHandler(service));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BIND_AUTO_CREATE creates PlayerService if needed and keeps it running while the binding
        // exists.
        bindService(new Intent(this, PlayerService.class), playerConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            category = intent.getStringExtra("category");
        }
        if (category != null) {
            // The sublist sign uses the same compute-once caching under signsublist. Unlike the
            // other two requests, this one sends no id or page parameters.
            String sign = UserDataStore.getString2(this, "signsublist");
            if (TextUtils.isEmpty(sign)) {
                try {
                    sign = SignHelper.sign(URLEncoder.encode("gethttp://open.kaolafm.com/v1/category/sublistYOUR_APP_IDYOUR_APP_SECRET", "utf-8").toLowerCase(Locale.getDefault()));
                    if (sign != null) {
                        UserDataStore.putString2(this, "signsublist", sign);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (sign != null && !TextUtils.isEmpty(sign)) {
                s params = new s();
                params.a("appid", "YOUR_APP_ID");
                params.a("sign", sign);
                params.a("openid", UserDataStore.getString2(this, "openid"));
                NetworkClient.getKaola(this, "v1/category/sublist", params, new SublistHandler(this));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
