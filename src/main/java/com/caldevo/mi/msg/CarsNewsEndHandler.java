/*
 * Turns a server reply into the news list of a CarsNewsEnd screen, or into an alert. The byte
 * overload decodes the body with the platform default charset, parses it with Gson into
 * CarsNewsEndResoultMode and branches on its result code. The int/Throwable overload only tells a
 * socket timeout apart from any other error.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.CarsNewsEndResoultMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class CarsNewsEndHandler extends com.b.a.a.h {
	final CarsNewsEnd activity;
	CarsNewsEndHandler(CarsNewsEnd activity)
	{
		this.activity=activity;
	}
	@Override
	public void a(byte[] response) {
		String result = new String(response);
		Gson gson = new Gson();
		CarsNewsEndResoultMode json;
		try {
			json = gson.fromJson(result, CarsNewsEndResoultMode.class);
		} catch (JsonSyntaxException e1) {
			DialogHelper.showAlertDialog(activity, "解析失败,请重试");
			return;
		}
		if (json == null) {
			DialogHelper.showAlertDialog(activity, "获取数据失败");
		} else {
			// Code 1 replaces newsItems and builds a fresh adapter over it, so earlier rows are
			// dropped rather than appended. Codes other than 1, -1, -9, -10 and -99 show nothing.
			if (json.getResult() == 1) {
				
				activity.newsItems=json.getNoti_list();
				activity.adapter=new CarsNewsEndAdapter(activity, activity, activity.newsItems);
				activity.listView.setAdapter(activity.adapter);

			} else if (json.getResult() == -1) {
				DialogHelper.showAlertDialog(activity, "获取失败");
			} else if (json.getResult() == -9) {
				DialogHelper.showAlertDialog(activity, "数据库异常");
			} else if (json.getResult() == -10) {
				DialogHelper.showAlertDialog(activity, "参数非法");
			} else if (json.getResult() == -99) {
				// Both dialog listeners receive this handler rather than the activity.
				new AlertDialog.Builder(activity).setTitle("提示")
						.setNegativeButton("确定", new SessionExpiredLoginDialogListener(this))
						.setPositiveButton("取消", new MsgDialogCancelListener(this))
						.setMessage("会话已过期，请重新登录").create().show();
			}
		}
	
	}

	@Override
	public void a(int statusCode, Throwable error) {
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(activity, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(activity, "发送失败：网络错误");
		}
	}

}
