/*
 * Handles WzInputUI's outcome through the a overloads it overrides from h: the no-argument one
 * shows the progress dialog, the others dismiss it. a(byte[]) parses a CarSelectWZResult. Result 1
 * saves the car id under id in UserDataStore, opens WzSearchUI with the returned list and closes
 * the input screen. Result -1 also saves the id but shows a notice whose OK button closes the
 * screen. Results -9 and -10 show alerts.
 */
package com.caldevo.mi.mi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.b.a.a.h;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CarNewsInfo;
import com.caldevo.model.CarSelectWZResult;
import com.caldevo.model.WZNewsModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

final class WzInputResponseHandler extends h {

	final WzInputUI activity;

	WzInputResponseHandler(WzInputUI activity) {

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
			DialogHelper.showAlertDialog(activity, "服务器超时");
		} else {
			DialogHelper.showAlertDialog(activity, "网络异常，请重试：");
		}

	}

	@Override
	public void a(byte[] responseBody) {

		activity.progressDialog.dismiss();
		CarSelectWZResult csresult;
		Gson gsonresult = new Gson();
		try {

			// Malformed JSON shows a retry alert and returns here.
			csresult = gsonresult.fromJson(new String(responseBody),
					CarSelectWZResult.class);

		} catch (JsonSyntaxException e) {

			DialogHelper.showAlertDialog(activity, "网络异常，请重试");
			return;
		}
		List<WZNewsModel> w1;

		// Codes other than 1, -9, -10 and -1 show nothing and leave the screen open.
		if (csresult.getResult() == 1) {

			CarNewsInfo car_info = csresult.getCar_info();
			UserDataStore.putString2(activity, "id", car_info.getId() + "");
			w1 = new ArrayList<WZNewsModel>();
			w1 = csresult.getIllegal_list();

			Intent intent = new Intent()
					.setClass(activity, WzSearchUI.class);
			Bundle bundle = new Bundle();

			// putParcelableArrayList needs an ArrayList; Gson fills a List field with an ArrayList
			// by default, which makes this cast hold.
			bundle.putParcelableArrayList("list", (ArrayList<WZNewsModel>) w1);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();

		} else if (csresult.getResult() == -9) {
			DialogHelper.showAlertDialog(activity, "数据库异常");
		} else if (csresult.getResult() == -10) {
			DialogHelper.showAlertDialog(activity, "参数非法");
		} else if (csresult.getResult() == -1) {
			CarNewsInfo car_info = csresult.getCar_info();

			UserDataStore.putString2(activity, "id", car_info.getId() + "");
			new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setNegativeButton("确定",
							new ResultDialogListener(this))
					.setMessage("信息保存完成，您的行驶信息有误，无法为你查询违章信息，请验证后修改。")
					.create().show();

		}

	}

}
