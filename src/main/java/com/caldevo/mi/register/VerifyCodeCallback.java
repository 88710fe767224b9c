/*
 * Handles the reply to the verification-code check on the code-entry screen. The a() override
 * shows the verify dialog, and the other handlers dismiss it before they report. When the parsed
 * GetCodeResult has result 1, the password-setup screen opens for result under request code 200.
 * It carries the phone number and any car brand and series extras that this screen was started
 * with. Codes -1 and -10 show alerts.
 */
package com.caldevo.mi.register;

import android.content.Intent;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.GetCodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class VerifyCodeCallback extends com.b.a.a.h {

	final RegisterInputCodeUI inputCodeUI;

	VerifyCodeCallback(RegisterInputCodeUI inputCodeUI) {
		this.inputCodeUI = inputCodeUI;
	}

	@Override
	public final void a() {
		this.inputCodeUI.verifyDialog.show();
	}

	@Override
	public final void a(int errCode, Throwable e) {
		this.inputCodeUI.verifyDialog.dismiss();
		if (e instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(this.inputCodeUI, "验证码验证失败：服务器超时");
		else
			DialogHelper.showAlertDialog(this.inputCodeUI, "验证码验证失败：网络错误");
	}

	@Override
	public final void a(byte[] response) {
		this.inputCodeUI.verifyDialog.dismiss();
		GetCodeResult result = null;
		Gson gson = new Gson();
		try {
			result = gson.fromJson(new String(response), GetCodeResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "验证码验证失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "验证码验证失败");
		} else if (result.getResult() == 1) {
			Intent intent = new Intent(this.inputCodeUI, RegisterSetPwdUI.class);
			intent.putExtra("phonenumber", this.inputCodeUI.phoneNumber);
			// Each car extra is copied only when it is present, so the next screen finds it
			// missing rather than set to null.
			if (this.inputCodeUI.getIntent().getStringExtra("car_brand") != null)
				intent.putExtra("car_brand", this.inputCodeUI.getIntent().getStringExtra("car_brand"));
			if (this.inputCodeUI.getIntent().getStringExtra("car_series") != null)
				intent.putExtra("car_series", this.inputCodeUI.getIntent().getStringExtra("car_series"));
			// Nothing here finishes the code-entry screen; it stays beneath the password-setup
			// screen and waits for the request-200 result.
			this.inputCodeUI.startActivityForResult(intent, 200);
		} else if (result.getResult() == -1) {
			DialogHelper.showAlertDialog(this.inputCodeUI, "验证码错误");
		} else if (result.getResult() == -10) {
			// Any other result code closes the verify dialog and shows no message.
			DialogHelper.showAlertDialog(this.inputCodeUI, "参数非法");
		}
	}
}
