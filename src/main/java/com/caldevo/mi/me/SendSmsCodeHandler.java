/*
 * Handles the reply to an SMS code request for BindPhoneUI, wrapped in its progress dialog. The
 * byte array override parses a BaseResult. Code 1 opens BindPhoneInputCodeUI with request code
 * 200, and -2 reports that the number is already registered. A parse error, a null result or -10
 * shows an alert.
 */
package com.caldevo.mi.me;

import android.content.Intent;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SendSmsCodeHandler extends com.b.a.a.h {

	final BindPhoneUI activity;

	SendSmsCodeHandler(BindPhoneUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		this.activity.progressDialog.show();
	}

	// 发送输入手机请求失败
	@Override
	public final void a(int i, Throwable paramThrowable) {
		this.activity.progressDialog.dismiss();
		if (paramThrowable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "获取验证码失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "获取验证码失败：网络错误");
		}
	}

	// 发送输入手机请求成功，跳转到验证手机界面
	@Override
	public final void a(byte[] paramArrayOfByte) {
		this.activity.progressDialog.dismiss();
		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(new String(paramArrayOfByte),
					BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.activity, "获取验证码失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.activity, "获取验证码失败");
		} else if (result.getResult() == 1) {
			Intent localIntent = new Intent(this.activity,
					BindPhoneInputCodeUI.class);
			// The number is read from codeInput at reply time, not at request time. On a
			// successful binding, BindPhoneCodeHandler sets result code 200 before finishing the
			// screen opened here.
			localIntent.putExtra("phonenumber", this.activity.codeInput
					.getText().toString());
			this.activity.startActivityForResult(localIntent, 200);

		} else if (result.getResult() == -2) {
			DialogHelper.showAlertDialog(this.activity, "您填写的手机号码已注册，请更换号码或者解绑该号码再注册。");
		} else if (result.getResult() == -10) {
			DialogHelper.showAlertDialog(this.activity, "参数非法");
		}
	}
}
