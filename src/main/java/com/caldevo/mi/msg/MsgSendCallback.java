/*
 * Handles the reply to a send request. Network failures, unparsable replies and error codes show
 * an alert. The result code decides whether the input and the attached blog are cleared, and which
 * status is passed to MsgSendUI.updateSendStatus for the reply's request id.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;
import android.view.View;

import com.b.a.a.h;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.MsgSendResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class MsgSendCallback extends h {
	final MsgSendUI ui;

	MsgSendCallback(MsgSendUI ui) {
		this.ui = ui;
	}

	public final void a(int statusCode, Throwable error) {
		// A timeout gets its own message; every other Throwable gets the generic network message.
		if ((error instanceof SocketTimeoutException)) {
			DialogHelper.showAlertDialog(this.ui, "留言失败：服务器超时");
			return;
		}
		DialogHelper.showAlertDialog(this.ui, "留言失败：网络错误");
	}

	public final void a(byte[] responseBody) {
		String str = new String(responseBody);
		Gson gson = new Gson();
		MsgSendResult result = null;
		try {
			result = gson.fromJson(str, MsgSendResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.ui, "留言失败：解析错误");
			return;
		}
		if (result == null) {
			DialogHelper.showAlertDialog(this.ui, "留言失败");
			return;
		}
		if (result.getResult() == 1) {
			// On success the compose area is reset: text, blog attachment and its layout. Status 0
			// then makes the adapter hide the row's spinner.
			this.ui.inputEdit.setText("");
			MsgSendUI.clearBlog(this.ui);
			this.ui.blogLayout.setVisibility(View.GONE);
			MsgSendUI.updateSendStatus(ui, result.getRequest_id(), 0);

			return;
		}
		if (result.getResult() == -1) {
			MsgSendUI.updateSendStatus(ui, result.getRequest_id(), -1);
			DialogHelper.showAlertDialog(this.ui, "留言失败");
			return;
		}
		if (result.getResult() == -9) {
			MsgSendUI.updateSendStatus(ui, result.getRequest_id(), -1);
			DialogHelper.showAlertDialog(this.ui, "数据库异常");
			return;
		}
		// -10 only shows an alert and leaves the item's send status as it was. Codes not listed
		// here do nothing.
		if (result.getResult() == -10) {
			DialogHelper.showAlertDialog(this.ui, "参数非法");
			return;
		}
		// As in MsgListCallback, confirm sits on the negative button and leads to
		// SendFailLoginListener.
		if (result.getResult() == -99) {
			new AlertDialog.Builder(this.ui).setTitle("提示")
					.setNegativeButton("确定", new SendFailLoginListener(this))
					.setPositiveButton("取消", new SendFailCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}
}
