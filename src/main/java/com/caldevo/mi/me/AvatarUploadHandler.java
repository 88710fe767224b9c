/*
 * Drives MeUI's upload dialog around an avatar upload. The no-argument override shows the dialog.
 * The (int, Throwable) override dismisses it and alerts with a timeout-specific or a generic
 * message. The byte array override dismisses it and parses the body as AvatarResult JSON.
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

final class AvatarUploadHandler extends com.b.a.a.h {

	private final String avatarUrl;
	final MeUI activity;

	AvatarUploadHandler(MeUI activity, String paramString) {
		this.activity = activity;
		this.avatarUrl = paramString;
	}

	@Override
	public final void a() {
		this.activity.uploadDialog.show();
	}

	// 上传头像请求失败
	@Override
	public final void a(int statusCode, Throwable paramThrowable) {
		this.activity.uploadDialog.dismiss();
		if (paramThrowable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "上传失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "上传失败，,请重试");
		}
	}

	// 上传头像请求成功，保存并显示新头像
	@Override
	public final void a(byte[] paramArrayOfByte) {
		this.activity.uploadDialog.dismiss();
		String json = new String(paramArrayOfByte);
		Gson gson = new Gson();
		AvatarResult result = null;
		try {
			result = gson.fromJson(json, AvatarResult.class);
		} catch (JsonSyntaxException e) {
			// Malformed JSON is dropped silently, leaving the stored avatar untouched.
			return;
		}
		if (result != null) {
			// Only result code 1 writes the returned avatar under the key "avatar". When the
			// constructor's URL is also non-empty, that avatar is passed with avatarView to f_2.
			if (result.getResult() == 1) {
				UserDataStore.putString2(this.activity, "avatar",
						result.getAvatar());
				if ((this.avatarUrl != null)
						&& (!TextUtils.isEmpty(this.avatarUrl))) {
					f_2.a().a(result.getAvatar(),
							this.activity.avatarView);
				}
			}
		}
	}
}
