/*
 * Handles the reply to a request for a new verification code on the code-entry screen. The a()
 * override shows the resend dialog, and both other handlers dismiss it. When parsing succeeds and
 * the result is 1, a toast appears and the resend button is disabled. The countdown then starts
 * and re-enables the button. Timeouts, network errors, parse errors and the known negative codes
 * show alert dialogs.
 */
package com.caldevo.mi.register;

import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ResendCodeCallback extends com.b.a.a.h {

	final RegisterInputCodeUI inputCodeUI;

	ResendCodeCallback(RegisterInputCodeUI inputCodeUI) {
		this.inputCodeUI = inputCodeUI;
	}

	@Override
	public final void a() {
		inputCodeUI.resendDialog.show();
	}

	@Override
	public final void a(int errCode, Throwable e) {
		inputCodeUI.resendDialog.dismiss();
		if (e instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(this.inputCodeUI, "重新获取验证码失败：服务器超时");
		else
			DialogHelper.showAlertDialog(this.inputCodeUI, "重新获取验证码失败：网络错误");
	}

	@Override
	public final void a(byte[] response) {
		this.inputCodeUI.resendDialog.dismiss();
		BaseResult result = null;
		Gson gson = new Gson();
		try {
			result = gson.fromJson(new String(response), BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "重新获取验证码失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "重新获取验证码失败");
		} else if (result.getResult() == 1) {
			Toast.makeText(this.inputCodeUI, "重新获取验证码成功，稍后留意短信。", Toast.LENGTH_LONG).show();
			// The button is disabled before the countdown starts, so it cannot be pressed again
			// until the timer's onFinish runs.
			this.inputCodeUI.resendButton.setEnabled(false);
			this.inputCodeUI.countdown.start();
		} else if (result.getResult() == -2) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "手机号不存在");
		} else if (result.getResult() == -10) {
			// Any result code not checked above shows nothing and leaves the resend button as it
			// was.
			DialogHelper.showAlertDialog(this.inputCodeUI, "参数非法");
		}
	}
}
