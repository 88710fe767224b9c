/*
 * Receives the reply to an avatar change made from the settings screen. a() shows the screen's
 * dialog. The two-argument a() dismisses it and alerts, with a separate message for a socket
 * timeout. a(byte[]) dismisses it, parses the body as an AvatarResult and, on result 1, stores the
 * new avatar and passes it to f_2 with the avatar view.
 */
package com.caldevo.mi.me;

import android.text.TextUtils;

import com.c.a.b.f_2;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.AvatarResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class AvatarUploadCallback extends com.b.a.a.h {
    final SettingsUI settings;
    private final String avatarUrl;

    AvatarUploadCallback(SettingsUI activity, String url) {
        settings = activity;
        avatarUrl = url;
    }

    @Override
    public final void a() {
        settings.uploadDialog.show();
    }

    @Override
    public final void a(int statusCode, Throwable error) {
        settings.uploadDialog.dismiss();
        if(error instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(settings, "上传失败：服务器超时");
        } else {
            DialogHelper.showAlertDialog(settings, "上传失败,请重试");
        }
    }

    @Override
    public final void a(byte[] responseBody) {
        settings.uploadDialog.dismiss();
        String vdoResult = new String(responseBody);
        Gson gson = new Gson();
        AvatarResult mAvatarResult = null;
        try {
            mAvatarResult = gson.fromJson(vdoResult, AvatarResult.class);
        } catch(JsonSyntaxException e) {
            // An unparseable body ends here with no message, and the dialog is already closed.
            return;
        }

        if((mAvatarResult != null) && (mAvatarResult.getResult() == 1)) {
            UserDataStore.putString2(settings, "avatar", mAvatarResult.getAvatar());
            // avatarUrl is the value given at construction. When it is null or empty, the avatar
            // is stored but not passed on.
            if((avatarUrl != null) && (!TextUtils.isEmpty(avatarUrl))) {
                f_2.a().a(mAvatarResult.getAvatar(),
                        settings.avatarView);
            }
        }
    }
}
