/*
 * Handles the response to the picture upload that UploadPicClickListener starts for UploadPicUI.
 * The a() override shows the activity's progressDialog, and each result override dismisses it
 * before reacting. A byte body is parsed into BaseResult. Code 1 shows a success toast and closes
 * the screen with result 200; codes -1, -9 and -10 show alerts.
 */
package com.caldevo.mi.mi;

import android.widget.Toast;

import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class UploadPicCallback  extends com.b.a.a.h {
	final UploadPicUI activity;

	UploadPicCallback(UploadPicUI a) {
		activity = a;
	}

	@Override
	public final void a() {
		activity.progressDialog.show();
	}

	@Override
	public final void a(int result,Throwable e) {
		activity.progressDialog.dismiss();
		// Every failure gets the same retry message; neither the status code nor the throwable is
		// inspected.
		com.caldevo.mi.util.DialogHelper.showAlertDialog(activity,"上传失败,请重试");
	}

	@Override
	public final void a(byte[] json) {
		activity.progressDialog.dismiss();
		Gson gson = new Gson();
		BaseResult resultModel;
		
		try {
			resultModel = gson.fromJson(new String(json), BaseResult.class);
		} catch (JsonSyntaxException e) {
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "解析失败,请重试");
			return;
		}
		
		// A null parse, for example from an empty body, shows the plain failure alert. Unlisted
		// codes show nothing and keep the screen open.
		if(resultModel==null)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "上传失败");
		else if(resultModel.getResult()==1){
			Toast.makeText(activity, "上传成功", Toast.LENGTH_LONG).show();
			// WzUI.onActivityResult checks for result code 200, so a successful upload also makes
			// WzUI broadcast the disreport action and finish.
			activity.setResult(200);
			activity.finish();
		}
		else if(resultModel.getResult()==-1)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "上传失败");
		else if(resultModel.getResult()==-9)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "数据库异常");
		else if(resultModel.getResult()==-10)
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "参数非法");
	}
}
