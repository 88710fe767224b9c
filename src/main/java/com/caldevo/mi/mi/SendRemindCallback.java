/*
 * Reports the outcome of a send request made from SendRemindUI. The a() override shows the
 * activity's progressDialog, and both result overrides dismiss it before doing anything else. A
 * byte-array body is parsed as JSON into BaseResult, and its result code picks the reaction. Code
 * 1 sends a refresh broadcast, starts ReportDownloadService and closes the screen; -99 offers a
 * fresh login; -1, -9 and -10 show alerts.
 */
package com.caldevo.mi.mi;

import android.app.AlertDialog;
import android.content.Intent;

import com.caldevo.mi.services.ReportDownloadService;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SendRemindCallback extends com.b.a.a.h {
	final SendRemindUI activity;

	SendRemindCallback(SendRemindUI a) {
		activity = a;
	}

	@Override
	public final void a() {
		activity.progressDialog.show();
	}

	@Override
	public final void a(int result,Throwable e) {
		activity.progressDialog.dismiss();
		// Only a SocketTimeoutException gets the timeout message; every other throwable, including
		// null, gets the network-error text.
		if(e instanceof SocketTimeoutException){
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "发送失败：服务器超时");
		}else{
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "发送失败：网络错误");			
		}
	}

	@Override
	public final void a(byte[] json) {
		activity.progressDialog.dismiss();
		Gson gson = new Gson();
		BaseResult resultModel;
		try{
			// new String(json) decodes the body with the platform default charset.
			resultModel = gson.fromJson(new String(json), BaseResult.class);
		}catch(JsonSyntaxException ex){
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "发送失败：解析错误");	
			return;
		}
		// Gson returns null for an empty body, which lands on this branch. Codes other than 1, -1,
		// -9, -99 and -10 show nothing and leave the screen open, with the dialog already
		// dismissed.
		if(resultModel==null)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "发送失败");
		else if(resultModel.getResult()==1){
			// On code 1 the refresh broadcast goes out and the service is started while the
			// activity is still alive, and only then does the screen finish.
			activity.sendBroadcast(new Intent("com.caldevo.mi.action.mainui.refresh"));
			activity.startService(new Intent(activity, ReportDownloadService.class));
			activity.finish();
		}else if(resultModel.getResult()==-1)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "发送失败");
		else if(resultModel.getResult()==-9)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "数据库异常");
		else if(resultModel.getResult()==-99){
			// Code -99 means the session expired. The button labelled 确定 is set as the negative
			// button and goes to SendRemindRelogListener; the one labelled 取消 is set as the
			// positive button and goes to SendRemindCancelListener.
			new AlertDialog.Builder(activity).setTitle(
							"提示")
							.setNegativeButton(
									"确定",new SendRemindRelogListener(this))
							.setPositiveButton(
									"取消",new SendRemindCancelListener(this))
							.setMessage("会话已过期，请重新登录")
							.create().show();
		}else if(resultModel.getResult()==-10)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "参数非法");
	}
}
