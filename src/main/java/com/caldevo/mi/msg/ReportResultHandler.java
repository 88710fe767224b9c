/*
 * Drives the progress dialog and outcome alerts of a report sent from MsgSendUI. a() shows the
 * activity's submitDialog, and both other overrides dismiss it before anything else. It therefore
 * closes on network failure, on an unparsable reply and for every result code. The byte overload
 * parses the reply with Gson as a LoginResult and maps its result code to an alert.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ReportResultHandler extends com.b.a.a.h {
	final MsgSendUI activity;
	ReportResultHandler(MsgSendUI activity)
	{
		this.activity=activity;
	}
	@Override
	public void a() {
		activity.submitDialog.show();
	}

	@Override
	public void a(int statusCode, Throwable error) {
		activity.submitDialog.dismiss();
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(activity, "举报失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(activity, "举报失败：网络错误");
		}
	}

	@Override
	public void a(byte[] response) {
		activity.submitDialog.dismiss();
		String result = new String(response);
		Gson gson = new Gson();
		LoginResult json;
		try {
			json = gson.fromJson(result, LoginResult.class);
		} catch (JsonSyntaxException e1) {
			DialogHelper.showAlertDialog(activity, "举报失败：解析错误");
			return;
		}
		if (json == null) {
			DialogHelper.showAlertDialog(activity, "举报失败");
		} else {
			// Code 1 thanks the user, and -1, -2 and -10 report account, password and parameter
			// errors. Code -99 offers a return to login; any other code shows nothing.
			if (json.getResult() == 1) {
				DialogHelper.showAlertDialog(activity, "感谢你对易行助手的干净做出了贡献，我能将会处理");
			} else if (json.getResult() == -1) {
				DialogHelper.showAlertDialog(activity, "账号不存在");
			} else if (json.getResult() == -2) {
				DialogHelper.showAlertDialog(activity, "密码错误");
			} else if (json.getResult() == -10) {
				DialogHelper.showAlertDialog(activity, "参数非法");
			} else if (json.getResult() == -99) {
				new AlertDialog.Builder(activity).setTitle("提示")
						.setNegativeButton("确定", new LoginRedirectListener2(this))
						.setPositiveButton("取消", new LoginCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			}
		}
	}

}
