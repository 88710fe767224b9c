/*
 * Turns the reply to a phone binding submission into feedback on BindPhoneInputCodeUI, showing and
 * dismissing its submit dialog. The byte array override parses the body as a BaseResult. A parse
 * error, a null result, and the codes -1, -2, -9 and -10 each show an alert and leave the screen
 * open.
 */
package com.caldevo.mi.me;

import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class BindPhoneCodeHandler extends com.b.a.a.h {

	final BindPhoneInputCodeUI activity;

	BindPhoneCodeHandler(BindPhoneInputCodeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		this.activity.submitDialog.show();
	}

	// 发送绑定请求失败
	@Override
	public final void a(int i, Throwable paramThrowable) {
		this.activity.submitDialog.dismiss();
		if (paramThrowable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "手机绑定失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "手机绑定失败：网络错误");
		}
	}

	// 发送绑定请求成功，验证手机结果
	@Override
	public final void a(byte[] paramArrayOfByte) {
		this.activity.submitDialog.dismiss();
		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(new String(paramArrayOfByte),
					BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.activity, "手机绑定失败：解析错误");
			return;
		}
		// A result code not matched below, such as 0, produces no message at all once the dialog
		// has closed.
		if (result == null) {
			DialogHelper.showAlertDialog(this.activity, "手机绑定失败");
		} else if (result.getResult() == 1) {
			Toast.makeText(this.activity, "绑定成功", Toast.LENGTH_SHORT).show();
			// On code 1 the entered phone number is stored under both "mobile" and "user_name".
			// Result code 200 is then set before finish, so the starting activity receives 200.
			UserDataStore.putString2(this.activity, "mobile",
					this.activity.phoneNumber);
			UserDataStore.putString2(this.activity, "user_name",
					this.activity.phoneNumber);
			this.activity.setResult(200);
			this.activity.finish();
		} else if (result.getResult() == -1) {
			DialogHelper.showAlertDialog(this.activity, "session异常");
		} else if (result.getResult() == -2) {
			DialogHelper.showAlertDialog(this.activity, "短信验证码验证失败");
		} else if (result.getResult() == -9) {
			DialogHelper.showAlertDialog(this.activity, "数据库异常");
		} else if (result.getResult() == -10) {
			DialogHelper.showAlertDialog(this.activity, "参数非法");
		}
	}
}
