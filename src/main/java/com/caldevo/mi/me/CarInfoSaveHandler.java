/*
 * Turns the reply to a car info save into feedback on CarInfoUI. The no-argument override shows
 * its progress dialog. The (int, Throwable) override dismisses it with a timeout or network alert,
 * and the byte array override parses a BaseResult. Code 1 copies the form into storage and closes
 * the screen. Code -99 offers a new login through ReLoginClickListener or dismissal through
 * DialogCancelListener, and -9 and -10 show alerts.
 */
package com.caldevo.mi.me;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class CarInfoSaveHandler extends com.b.a.a.h {

	final CarInfoUI activity;

	CarInfoSaveHandler(CarInfoUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		this.activity.progressDialog.show();
	}

	// 发送请求失败
	@Override
	public final void a(int i, Throwable paramThrowable) {
		this.activity.progressDialog.dismiss();
		if (paramThrowable instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "保存失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "保存失败：网络错误");
		}
	}

	// 发送请求成功，返回保存结果
	@Override
	public final void a(byte[] paramArrayOfByte) {
		this.activity.progressDialog.dismiss();
		Gson gson = new Gson();
		BaseResult result = null;
		try {
			result = gson.fromJson(new String(paramArrayOfByte),
					BaseResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.activity, "保存失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.activity, "保存失败");
		} else if (result.getResult() == 1) {

			// On success the stored values are read from the form widgets and cityCode, not from
			// the reply, before setResult(201) and finish run.
			UserDataStore.putString2(activity, "search_city_code",
					activity.cityCode);
			UserDataStore.putString2(activity, "car_info",
					activity.carInfoInput.getText().toString());
			UserDataStore.putString2(activity, "search_city_name",
					activity.cityInput.getText().toString());
			UserDataStore.putString2(activity, "car_no",
					activity.carNoInput.getText().toString());
			// The spinner's selected position is used directly as an index into provinces, so the
			// spinner entries and the provinces array must stay in the same order.
			UserDataStore.putString2(activity, "car_city",
					activity.provinces[activity.carSpinner
							.getSelectedItemPosition()]);
			UserDataStore.putString2(activity, "car_frame",
					activity.frameInput.getText().toString());
			UserDataStore.putString2(activity, "car_engine",
					activity.engineInput.getText().toString());
			this.activity.setResult(201);
			this.activity.finish();
		} else if (result.getResult() == -99) {
			// The negative button, labelled with the confirm text, triggers ReLoginClickListener;
			// the positive button, labelled cancel, only closes the dialog.
			new AlertDialog.Builder(this.activity).setTitle(
					"提示").setNegativeButton(
					"确定",
					new ReLoginClickListener(
							this)).setPositiveButton(
					"取消",
					new DialogCancelListener(
							this)).setMessage(
					"会话已过期，请重新登录").create().show();
		} else if (result.getResult() == -9) {
			DialogHelper.showAlertDialog(this.activity, "数据库异常");
		} else if (result.getResult() == -10) {
			DialogHelper.showAlertDialog(this.activity, "参数非法");
		}
	}

}
