/*
 * Handles the reply to the secretary-list request sent from MyMIDJUI.onCreate. The failure handler
 * ends the loading animation and shows a timeout or a general network message. The success handler
 * parses the body as MIDJUIMode with Gson and branches on getResult. Result 1 with secretaries
 * stores them, requests the first one's DJ list and installs the adapter; result 1 with no
 * secretaries hides the pager. Results -1, -9 and -10 show error dialogs, and -99 offers re-login
 * through ExpiredLoginListener and ExpiredCancelListener.
 */
package com.caldevo.mi.zyong;

import android.app.AlertDialog;
import android.view.View;

import com.b.a.a.h;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.MIDJUIMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SecretaryListCallback extends h {
	
	final MyMIDJUI owner;
	
	SecretaryListCallback(MyMIDJUI in) {
		owner = in;
	}
		
	@Override
	public final void a(int statusCode, Throwable error) {
		owner.loadingAnimator.end();
		owner.loadingIcon.setVisibility(View.GONE);
		// A SocketTimeoutException gets the timeout text; any other error, including null, gets
		// the network-error text.
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(owner, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(owner, "发送失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		MIDJUIMode userDataMode;
		// new String(byte[]) decodes with the platform default charset.
		String str = new String(responseBody);
		Gson gson = new Gson();
		try {
			// Gson returns null for an empty body, and the null branch below handles that.
			userDataMode = gson.fromJson(str, MIDJUIMode.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(owner, "解析失败,请重试");
			return;
		}
		if (userDataMode == null) {

			DialogHelper.showAlertDialog(owner, "获取数据失败");
			owner.loadingAnimator.end();
			owner.loadingIcon.setVisibility(View.GONE);
		} else if (userDataMode.getResult() == 1) {
			// Null and empty lists are treated alike: the pager is hidden together with the
			// loading icon.
			if (userDataMode.getSecretary_list() == null
					|| userDataMode.getSecretary_list().isEmpty()) {
				owner.viewPager.setVisibility(View.GONE);
				owner.loadingIcon.setVisibility(View.GONE);
			} else {

				owner.loadingAnimator.end();
				owner.loadingIcon.setVisibility(View.GONE);
				owner.secretaries = userDataMode.getSecretary_list();
				// Requests the first secretary's DJ list. owner.secretaryId stays 0, the position of
				// that first secretary, and the period buttons reload its id.
				MyMIDJUI.loadPeriod(owner, owner.secretaries.get(0).getId());
				owner.needReload = owner.secretaries.get(0).getId();
				
				// The same list object backs both owner.secretaries and the adapter.
				owner.secretaryAdapter = new XiaoMiAdapter(owner, owner, owner.secretaries);
				owner.secretaryList.setAdapter(owner.secretaryAdapter);
			}

		} else if (userDataMode.getResult() == -1) {

			owner.loadingAnimator.end();
			owner.loadingIcon.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "获取失败");
		} else if (userDataMode.getResult() == -9) {

			owner.loadingAnimator.end();
			owner.loadingIcon.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "数据库异常");
		} else if (userDataMode.getResult() == -10) {

			owner.loadingAnimator.end();
			owner.loadingIcon.setVisibility(View.GONE);
			DialogHelper.showAlertDialog(owner, "参数非法");
		} else if (userDataMode.getResult() == -99) {

			owner.loadingAnimator.end();
			owner.loadingIcon.setVisibility(View.GONE);

			// The negative button opens login through ExpiredLoginListener, and the positive
			// button only cancels.
			new AlertDialog.Builder(owner)
					.setTitle("提示")
					.setNegativeButton("确定", new ExpiredLoginListener(this))
					.setPositiveButton("取消", new ExpiredCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

}
