/*
 * Receives the outcome of the birthday save request for ModifyBirthdayUI, showing its saveDialog
 * when the request begins and dismissing it on failure or reply. A reply body is parsed as JSON
 * into BaseResult, and its result code picks the outcome: 1 stores the birthday, -99 offers a new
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

final class BirthdayUpdateCallback extends h {

	final ModifyBirthdayUI modifyBirthdayUI;

	//创建回调对象
	BirthdayUpdateCallback( ModifyBirthdayUI ui) {
		modifyBirthdayUI = ui;
	}

	//开始回调
	@Override
	public final void a() {
		modifyBirthdayUI.saveDialog.show();
	}

	//失败回调
	@Override
	public final void a(int i, Throwable throwable) {
		modifyBirthdayUI.saveDialog.dismiss();

		// A SocketTimeoutException gets its own timeout message; every other failure, including a
		// null throwable, shows the generic network error.
		if (throwable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(modifyBirthdayUI, "修改失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(modifyBirthdayUI, "修改失败：网络错误");
		}
	}

	//成功回调
	@Override
	public final void a(byte responseBody[]) {
		modifyBirthdayUI.saveDialog.dismiss();
		// The body is decoded with the platform default charset.
		String jsonStr = new String(responseBody);

		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(jsonStr, BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(modifyBirthdayUI, "修改失败：解析错误");
			return;
		}
		// Gson yields null for an empty body, so a blank reply ends here with the plain failure
		// message.
		if (result == null) {
			DialogHelper.showAlertDialog(modifyBirthdayUI, "修改失败");
		} else {
			if (result.getResult() == 1) {// 成功
				//保存生日
				UserDataStore.putString2(modifyBirthdayUI, "birthday", modifyBirthdayUI.birthdayInput.getText().toString());

				// The stored birthday was read from birthdayInput when the reply arrived, not when
				// the request was sent. 201 is the result code that SettingsUI.onActivityResult
				// requires before it reloads the profile text.
				modifyBirthdayUI.setResult(201);
				modifyBirthdayUI.finish();
			} else if (result.getResult() == -99) {// session过期
				// 确定 goes to BirthdayReloginListener, which starts a new login, and 取消 only closes
				// this dialog. Codes other than 1, -99, -2, -9 and -10 show nothing.
				new AlertDialog.Builder( modifyBirthdayUI)
						.setTitle("提示")
						.setNegativeButton("确定", new BirthdayReloginListener(this))
						.setPositiveButton("取消", new BirthdayCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			} else if (result.getResult() == -2) {
				DialogHelper.showAlertDialog(modifyBirthdayUI, "session异常");
			} else if (result.getResult() == -9) {
				DialogHelper.showAlertDialog(modifyBirthdayUI, "数据库异常");
			} else if (result.getResult() == -10) {
				DialogHelper.showAlertDialog(modifyBirthdayUI, "参数非法");
			}
		}
	}
}
