/*
 * Handles the lead-list request for LeadManUI. On a result of 1 it stores the pilot list on the
 * owner and binds a new LeadListAdapter2 to its list view; other known codes, network failures and
 * malformed replies each show an alert. A -99 result offers login through LeadSessionLoginListener
 * or dismissal through CancelDialogListener.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.LeadManUIMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class LeadManResponseHandler extends com.b.a.a.h {

	final LeadManUI owner;

	LeadManResponseHandler(LeadManUI leadManResponseHandler) {
		super();
		this.owner = leadManResponseHandler;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(owner, "发送失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		// Decodes with the platform default charset; malformed JSON ends with a retry alert.
		String jsonText = new String(responseBody);

		Gson gson = new Gson();

		LeadManUIMode mode;
		try {
			mode = gson.fromJson(jsonText, LeadManUIMode.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(owner, "解析失败,请重试");
			return;
		}

		if (mode == null) {
			DialogHelper.showAlertDialog(owner, "获取数据失败");
		} else if (mode.getResult() == 1) {
			owner.pilots = mode.getPilot();
			// The owner is passed twice, once as the LeadManUI and once as the Context that
			// inflates rows.
			owner.adapter = new LeadListAdapter2(owner, owner, owner.pilots);
			owner.listView.setAdapter(owner.adapter);
		} else if (mode.getResult() == -1) {
			DialogHelper.showAlertDialog(owner, "获取失败");

		} else if (mode.getResult() == -9) {
			DialogHelper.showAlertDialog(owner, "数据库异常");
		} else if (mode.getResult() == -10) {
			DialogHelper.showAlertDialog(owner, "参数非法");
		} else if (mode.getResult() == -99) {
			new AlertDialog.Builder(owner).setTitle("提示")
					.setNegativeButton("确定", new LeadSessionLoginListener(this))
					.setPositiveButton("取消", new CancelDialogListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

}
