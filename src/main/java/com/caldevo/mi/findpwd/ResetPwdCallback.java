/*
 * The no-argument a() shows the screen's progress dialog. Both other overrides dismiss it before
 * anything else, so it does not stay up after a reply or a failure. The byte-array override parses
 * the body with Gson and maps each result code to a message.
 */
package com.caldevo.mi.findpwd;

import android.app.Activity;
import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

/**
 * Handles the reset reply for FindPwdInputCodeUI: 1 closes both steps, -1 is a wrong code.
 */
final class ResetPwdCallback extends com.b.a.a.h {
	final FindPwdInputCodeUI ui;
	ResetPwdCallback(FindPwdInputCodeUI ui) {
		this.ui = ui;
	}
	@Override
	public final void a() {
		ui.progressDialog.show();
	}

	@Override
	public final void a(int arg0, Throwable exception) {
		ui.progressDialog.dismiss();
		// Only a timeout gets its own message; every other failure is reported as a network error.
		if (exception instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(ui, "重置密码失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(ui, "重置密码失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] response) {
		ui.progressDialog.dismiss();
		BaseResult r;
		try {
			// The body is decoded with the platform's default charset. Malformed JSON is caught
			// below, while an empty body makes Gson return null, which the next check handles.
			r = new Gson().fromJson(new String(response), BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(ui, "重置密码失败：解析错误");
			return;
		}
		if (r == null) {
			DialogHelper.showAlertDialog(ui, "重置密码失败");
		} else if (r.getResult() == 1) {
			Toast.makeText(ui, "密码已重置，请登录", Toast.LENGTH_SHORT).show();
			ui.setResult(Activity.RESULT_OK);
			ui.finish();
		} else if (r.getResult() == -1) {
			DialogHelper.showAlertDialog(ui, "验证码错误");
		} else if (r.getResult() == -10) {
			DialogHelper.showAlertDialog(ui, "参数非法");
		} else {
			DialogHelper.showAlertDialog(ui, "重置密码失败");
		}
	}
}
