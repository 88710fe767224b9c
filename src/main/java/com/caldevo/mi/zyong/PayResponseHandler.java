/*
 * Handles the order-submission request from MIDJUI. The start callback shows the owner's progress
 * dialog, and both the failure and reply callbacks dismiss it first. A reply with result 1 passes
 * the order number, title, description and price to AlipayPayer with a fixed notify address. A -99
 * result offers a login redirect, and a null reply or a parse error shows an alert.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;

import com.caldevo.mi.pay.AlipayPayer;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.ZhiFuBaoModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class PayResponseHandler extends com.b.a.a.h {

	final MIDJUI owner;

	PayResponseHandler(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void a() {
		owner.progressDialog.show();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		owner.progressDialog.dismiss();
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "提交失败：服务器超时");
		} else {
			// Failures other than timeouts append the status code, so a 500 shows 提交失败：网络错误500.
			DialogHelper.showAlertDialog(owner, "提交失败：网络错误" + statusCode);
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		owner.progressDialog.dismiss();

		String jsonText = new String(responseBody);

		Gson gson = new Gson();

		ZhiFuBaoModel mode;
		try {
			mode = gson.fromJson(jsonText, ZhiFuBaoModel.class);
		} catch (JsonSyntaxException e1) {
			DialogHelper.showAlertDialog(owner, "提交失败：解析错误");
			return;
		}
		// Any result other than 1 or -99 ends with no message once the progress dialog is
		// dismissed.
		if (mode == null) {
			DialogHelper.showAlertDialog(owner, "提交失败");
		} else if (mode.getResult() == 1) {
			new AlipayPayer(owner).pay(mode.getOrder_info().getOrder_no(),
					mode.getOrder_info().getTitle(), mode.getOrder_info()
							.getDesc(), mode.getOrder_info().getPrice(),
					"http://testwww.pay-server.example/payback/alipay");
		} else if (mode.getResult() == -99) {
			new AlertDialog.Builder(owner).setTitle("提示")
					.setNegativeButton("确定", new PayLoginDialogListener(this))
					.setPositiveButton("取消", new PayCancelDialogListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

}
