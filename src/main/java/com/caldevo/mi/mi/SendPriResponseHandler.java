/*
 * Drives SendPriUI's progress dialog and result messages through the a overloads it overrides from
 * h. The no-argument a shows the dialog, and the other two dismiss it first. a(int, Throwable)
 * tells a socket timeout apart from any other error. a(byte[]) parses the bytes as a JSON
 * BaseResult; on result 1 it broadcasts a main-screen refresh, starts ReportDownloadService and
 * closes the screen, while known error codes each get their own alert.
 */
package com.caldevo.mi.mi;

import android.app.AlertDialog;
import android.content.Intent;

import com.b.a.a.h;
import com.caldevo.mi.services.ReportDownloadService;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SendPriResponseHandler extends h {

	final SendPriUI activity;

	SendPriResponseHandler(SendPriUI activity) {

		this.activity = activity;

	}

	@Override
	public void a() {

		activity.progressDialog.show();
	}

	@Override
	public void a(int statusCode, Throwable error) {

		activity.progressDialog.dismiss();

		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(activity, "发送失败："
					+ "服务器超时");
		} else {
			DialogHelper.showAlertDialog(activity, "发送失败："
					+ "网络错误");
		}
	}

	@Override
	public void a(byte[] responseBody) {

		activity.progressDialog.dismiss();

		Gson gson = new Gson();
		BaseResult result = null;
		try {
			// new String decodes with the platform default charset; malformed JSON shows a
			// parse-error alert and returns here.
			result = gson.fromJson(new String(responseBody),
					BaseResult.class);
		} catch (JsonSyntaxException e) {

			DialogHelper.showAlertDialog(activity,
					"发送失败：" + "解析错误");
			return;
		}

		if (result == null) {

			DialogHelper.showAlertDialog(activity, "发送失败");

		} else {

			// Only 1, -1, -9, -99 and -10 are handled; any other code shows nothing and leaves the
			// screen open.
			if (result.getResult() == 1) {
				activity.sendBroadcast(new Intent(
						"com.caldevo.mi.action.mainui.refresh"));
				activity.startService(new Intent(activity,
						ReportDownloadService.class));
				activity.finish();
			} else if (result.getResult() == -1) {

				DialogHelper.showAlertDialog(activity, "发送失败");

			} else if (result.getResult() == -9) {

				DialogHelper.showAlertDialog(activity, "数据库异常");

			} else if (result.getResult() == -99) {

				// -99 asks for a new login: the negative button runs ReloginDialogListener, the
				// positive one only cancels the dialog.
				new AlertDialog.Builder(activity)
						.setTitle("提示")
						.setNegativeButton("确定",
								new ReloginDialogListener(this))
						.setPositiveButton("取消", new CancelDialogListener(this))
						.setMessage("会话已过期，请重新登录").create().show();

			} else if (result.getResult() == -10) {

				DialogHelper.showAlertDialog(activity, "参数非法");

			}

		}

	}

}
