/*
 * Handles the reply to a resend-code request for BindPhoneInputCodeUI around its resend dialog.
 * The (int, Throwable) override alerts on timeout or network failure. The byte array override
 * parses a BaseResult and alerts on a parse failure, a null result, -2 or -10.
 */
package com.caldevo.mi.me;

import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ResendCodeHandler extends com.b.a.a.h {

	final BindPhoneInputCodeUI activity;

	ResendCodeHandler(BindPhoneInputCodeUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		this.activity.resendDialog.show();
	}

	// 发送重新获取验证码请求失败
	@Override
	public final void a(int i, Throwable paramThrowable) {
		this.activity.resendDialog.dismiss();
		if (paramThrowable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "重新获取验证码失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "重新获取验证码失败：网络错误");
		}
	}

	// 发送重新获取验证码请求成功，禁用按钮并开始计时
	@Override
	public final void a(byte[] paramArrayOfByte) {
		this.activity.resendDialog.dismiss();
		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(new String(paramArrayOfByte),
					BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.activity, "重新获取验证码失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.activity, "重新获取验证码失败");
		} else if (result.getResult() == 1) {
			Toast.makeText(this.activity, "重新获取验证码成功，稍后留意短信。",
					Toast.LENGTH_LONG).show();
			// On code 1 the resend button is disabled and countdownThread is started. Any
			// unmatched code, such as 0, changes nothing after the dialog closes.
			this.activity.resendButton.setEnabled(false);
			this.activity.countdownThread.start();
		} else if (result.getResult() == -2) {
			DialogHelper.showAlertDialog(this.activity, "手机号不存在");
		} else if (result.getResult() == -10) {
			DialogHelper.showAlertDialog(this.activity, "参数非法");
		}
	}
}
