/*
 * Handles the secretary-list request for MIDJUI. A result of 1 first saves the member_dj_list
 * string to UserDataStore, which DjListResponseHandler2 searches to mark supported DJs. It then
 * binds the secretaries to a SecretaryAdapter and calls owner.loadSecretary with the first
 * secretary's id. Error codes and network failures stop the refresher, hide the loading view and
 * show an alert, and -99 offers a login redirect.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;
import android.view.View;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MIDJUIMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SecretaryResponseHandler extends com.b.a.a.h {

	final MIDJUI owner;

	SecretaryResponseHandler(MIDJUI mIDJUI) {
		super();
		this.owner = mIDJUI;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		owner.refresher.end();
		owner.loadingView.setVisibility(View.GONE);
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(owner, "发送失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		String jsonText = new String(responseBody);

		Gson gson = new Gson();

		MIDJUIMode mode;
		try {
			mode = gson.fromJson(jsonText, MIDJUIMode.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(owner, "解析失败,请重试");
			return;
		}

		if (mode == null) {
			DialogHelper.showAlertDialog(owner, "获取数据失败");
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
		} else if (mode.getResult() == 1) {
			// The string is saved before the list check, so it is updated even when no secretaries
			// come back.
			UserDataStore.putString2(owner, "member_dj_list",
					mode.getMember_dj_list());
			// A missing or empty list hides the pager and the loading view without an alert.
			if (mode.getSecretary_list() == null
					|| mode.getSecretary_list().isEmpty()) {
				owner.viewPager.setVisibility(View.GONE);
				owner.loadingView.setVisibility(View.GONE);
			} else {
				owner.refresher.end();
				owner.loadingView.setVisibility(View.GONE);
				owner.secretaries = mode.getSecretary_list();
				// Taking index 0 relies on the non-empty check above.
				owner.loadSecretary(owner.secretaries.get(0).getId());
				owner.secretaryAdapter = new SecretaryAdapter(owner, owner,
						owner.secretaries);
				owner.secretaryList.setAdapter(owner.secretaryAdapter);
			}
		} else if (mode.getResult() == -1) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "获取失败");
		} else if (mode.getResult() == -9) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "数据库异常");
		} else if (mode.getResult() == -10) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "参数非法");
		} else if (mode.getResult() == -99) {
			owner.refresher.end();
			owner.loadingView.setVisibility(View.GONE);
			new AlertDialog.Builder(owner).setTitle("提示")
					.setNegativeButton("确定", new SecretaryLoginDialogListener(this))
					.setPositiveButton("取消", new SecretaryCancelDialogListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

}
