/*
 * Handles the server's reply to an avatar upload for FragmentReport. The screen's upload dialog is
 * dismissed on every outcome. A failure shows a timeout alert for SocketTimeoutException and a
 * retry alert otherwise. A successful body is parsed as JSON into AvatarResult, and only a result
 * of 1 stores the returned avatar under "avatar" and reloads the header avatar view with it.
 */
package com.caldevo.mi.report;

import android.text.TextUtils;

import com.c.a.b.f_2;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.AvatarResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class AvatarUploadHandler extends com.b.a.a.h {

    AvatarUploadHandler(FragmentReport report, String photoPath) {
        this.report = report;
        this.photoPath = photoPath;
    }

    @Override
    public final void a() {
        report.uploadDialog.show();
    }

    @Override
    public final void a(int code,
            Throwable error) {
        report.uploadDialog.dismiss();
        if (error instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(this.report, "上传失败：服务器超时");
        } else {
            DialogHelper.showAlertDialog(this.report, "上传失败,请重试");
        }
    }

    @Override
    public final void a(byte[] binaryData) {
        report.uploadDialog.dismiss();
        // new String(byte[]) decodes the reply with the platform's default charset.
        String result = new String(binaryData);

        Gson gson = new Gson();
        AvatarResult userResult = null;
        try {
            userResult = gson.fromJson(result, AvatarResult.class);
        } catch (JsonSyntaxException exception) {
            // Malformed JSON is dropped silently: the dialog is already gone and nothing is stored
            // or shown.
            return;
        } 
        // Gson returns null for an empty body, so an empty reply also ends here and keeps the
        // stored avatar.
        if (userResult == null || userResult.getResult() != 1) {
            return;
        } else {
            UserDataStore.putString2(report, "avatar", userResult.getAvatar());
            if (photoPath != null && !TextUtils.isEmpty(photoPath)) {
                f_2.a().a(userResult.getAvatar(),
                        report.avatarView);
            }
        }
    }

    private final FragmentReport report;
    private final String photoPath;
}
