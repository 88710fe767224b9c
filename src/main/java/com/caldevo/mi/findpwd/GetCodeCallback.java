/*
 * Handles the reply to a verification-code request for a FindPwdUI screen: the no-argument a()
 * shows that screen's progress dialog, and the two other overloads dismiss it first. A failure
 * picks its alert by exception type. A reply body is parsed as JSON into GetCodeResult, and its
 * result code either opens the code-entry screen or picks an alert.
 */
package com.caldevo.mi.findpwd;

import android.content.Intent;

import com.caldevo.model.GetCodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class GetCodeCallback extends com.b.a.a.h {
	final FindPwdUI ui;
	GetCodeCallback(FindPwdUI ui) {
		this.ui = ui;
	}
	@Override
	public final void a() {
		ui.progressDialog.show();
	}

	@Override
	public final void a(int arg0, Throwable exception) {
		ui.progressDialog.dismiss();
		// Only a socket timeout gets the timeout message; any other throwable, null included, gets
		// the network-error one.
		if (exception instanceof SocketTimeoutException) {

				com.caldevo.mi.util.DialogHelper.showAlertDialog(
						ui, "获取验证码失败：服务器超时");

		} else {

				com.caldevo.mi.util.DialogHelper.showAlertDialog(
						ui, "获取验证码失败：网络错误");

		}
	}

	@Override
	public final void a(byte[] response) {
		ui.progressDialog.dismiss();
		Gson g = new Gson();
		GetCodeResult r = null;
		try {
			r = g.fromJson(new String(response),
					GetCodeResult.class);
		} catch (JsonSyntaxException e) {

				com.caldevo.mi.util.DialogHelper.showAlertDialog(
						ui, "获取验证码失败：解析错误");

			return;
		}
		if (r == null) {

				com.caldevo.mi.util.DialogHelper.showAlertDialog(
						ui, "获取验证码失败");

		} else {
			// Codes other than 1, -2 and -10 show nothing.
			if (r.getResult() == 1) {
				Intent intent = new Intent(ui,
						FindPwdInputCodeUI.class);
				intent.putExtra("sessionkey", r.getSessionkey());
				intent.putExtra("phonenumber", ui.phoneNumberInput.getText().toString());
				ui.startActivityForResult(intent, 200);
			} else if (r.getResult() == -2) {

					com.caldevo.mi.util.DialogHelper.showAlertDialog(
							ui, "手机号不存在");

			} else if (r.getResult() == -10) {

						com.caldevo.mi.util.DialogHelper.showAlertDialog(
								ui, "参数非法");

			}
		}
	}

}
