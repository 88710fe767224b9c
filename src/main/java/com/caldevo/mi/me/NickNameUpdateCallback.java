/*
 * Receives the outcome of the nickname save request for ModifyNickNameUI, showing its saveDialog
 * when the request begins and dismissing it on failure or reply. A reply body is parsed as JSON
 * into BaseResult, and its result code picks the outcome: 1 stores the nickname, -99 offers a new
 * login, and -2, -9 and -10 each show a fixed message.
 */
package com.caldevo.mi.me;

import android.app.AlertDialog;

import com.b.a.a.h;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class NickNameUpdateCallback extends h {

	final ModifyNickNameUI modifyNickNameUI;

	//创建回调对象
	NickNameUpdateCallback( ModifyNickNameUI ui) {
		modifyNickNameUI = ui;
	}

	//开始回调
	@Override
	public final void a() {
		modifyNickNameUI.saveDialog.show();
	}

	//失败回调
	@Override
	public final void a(int i, Throwable throwable) {
		modifyNickNameUI.saveDialog.dismiss();

		// A SocketTimeoutException gets its own timeout message; every other failure, including a
		// null throwable, shows the generic network error.
		if (throwable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(modifyNickNameUI, "修改失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(modifyNickNameUI, "修改失败：网络错误");
		}
	}

	//成功回调
	@Override
	public final void a(byte responseBody[]) {
		modifyNickNameUI.saveDialog.dismiss();

		// The body is decoded with the platform default charset.
		String jsonStr = new String(responseBody);

		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(jsonStr, BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(modifyNickNameUI, "修改失败：解析错误");
			return;
		}
		// Gson yields null for an empty body, so a blank reply ends here with the plain failure
		// message.
		if (result == null) {
			DialogHelper.showAlertDialog(modifyNickNameUI, "修改失败");
		} else {
			if (result.getResult() == 1) {// 成功

				// The saved value is read from nicknameInput when the reply arrives, not when the
				// request was sent. The result code 201 set below is the one SettingsUI requires
				// before it reloads the nickname row.
				UserDataStore.putString2(modifyNickNameUI, "nickname", modifyNickNameUI.nicknameInput.getText().toString());

				modifyNickNameUI.setResult(201);
				modifyNickNameUI.finish();
			} else if (result.getResult() == -99) {// session过期
				// 确定 goes to NickNameReloginListener, which starts a new login, and 取消 only closes
				// this dialog. Codes other than 1, -99, -2, -9 and -10 show nothing.
				new AlertDialog.Builder( modifyNickNameUI)
						.setTitle("提示")
						.setNegativeButton("确定", new NickNameReloginListener(this))
						.setPositiveButton("取消", new NickNameCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			} else if (result.getResult() == -2) {
				DialogHelper.showAlertDialog(modifyNickNameUI, "session异常");
			} else if (result.getResult() == -9) {
				DialogHelper.showAlertDialog(modifyNickNameUI, "数据库异常");
			} else if (result.getResult() == -10) {
				DialogHelper.showAlertDialog(modifyNickNameUI, "参数非法");
			}
		}
	}
}
