/*
 * Handles the reply to an encounter request for the main screen. The failure callback shows either
 * a timeout or a general network message. The success callback parses the body with Gson into
 * CMainUIMode and branches on its result code. Result 1 with an encounter passes its avatar to one
 * of two buttons, fills the progress bar and announces it; the negative codes show matching error
 * dialogs, and -99 offers a return to login.
 */
package com.caldevo.edrive;

import android.app.AlertDialog;

import com.c.a.b.f_2;
import com.caldevo.edrive.nav.NavNotifier;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.CMainUIMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class EncounterResponseHandler extends com.b.a.a.h {
	final EdriveMainUI ui;
	
	EncounterResponseHandler(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void a(int code, Throwable error) {
		// Only a SocketTimeoutException gets the timeout message; any other error, including null,
		// gets the network message.
		if (error instanceof SocketTimeoutException != true)
			DialogHelper.showAlertDialog(ui, "发送失败：网络错误");
		else
			DialogHelper.showAlertDialog(ui, "发送失败：服务器超时");
	}

	@Override
	public final void a(byte[] response) {
		// Decoded with the platform default charset.
		String s = new String(response);
		Gson gs = new Gson();
		CMainUIMode r = null;
		try {
			r = gs.fromJson(s, CMainUIMode.class);
		} catch (JsonSyntaxException e) {
			// A body that is not valid JSON resets these three stored values and returns without
			// showing any dialog.
			UserDataStore.putString(ui, "two_setup", "2");
			UserDataStore.putString(ui, "four_setup", "0");
			UserDataStore.putString(ui, "five_setup", "0");
			return;
		}
		// A null result, as Gson returns for an empty body, shows a generic failure; result codes
		// not listed below show nothing.
		if (r == null)
			DialogHelper.showAlertDialog(ui, "获取数据失败");
		else if (r.getResult() == 1) {// 成功
			if (r.getEncounter() != null && !r.getEncounter().equals("")) {
				// pendingSecondAlert picks the target button: prevButton when true, nextButton
				// when false.
				if (ui.pendingSecondAlert)
					f_2.a().a(r.getEncounter().getAvatar(),
							ui.prevButton);
				else
					f_2.a().a(r.getEncounter().getAvatar(),
							ui.nextButton);
				ui.progressBar.setProgress(100);
				NavNotifier.getInstance(ui).notifyText(
						"你有邂逅到新的蜜书");
			}
		} else if (r.getResult() == -1)
			DialogHelper.showAlertDialog(ui, "获取失败");
		else if (r.getResult() == -9)
			DialogHelper.showAlertDialog(ui, "数据库异常");
		else if (r.getResult() == -10)
			DialogHelper.showAlertDialog(ui, "参数非法");
		else if (r.getResult() == -99)
		{
			// One button opens the login screen through ReLoginClickListener; the other only
			// closes the dialog.
			new AlertDialog.Builder(ui)
            .setTitle("提示")
            .setNegativeButton("确定", new ReLoginClickListener(this))
            .setPositiveButton("取消", new CancelLoginDialogListener(this))
            .setMessage("会话已过期，请重新登录")
            .create().show();
		}
	}
}
