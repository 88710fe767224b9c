/*
 * WeChat sign-in button handler on LoginNormalUI: it checks that the app is installed and supports
 * the API, showing a toast for each missing case, before sending an auth request.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;

final class LoginNormalWeChatLoginListener implements View.OnClickListener {
	LoginNormalWeChatLoginListener(LoginNormalUI ui) {
		owner = ui;
	}
	@Override
	public final void onClick(View v) {
		boolean installed = owner.wxApi.isWXAppInstalled();
		if (installed) {
			boolean support = owner.wxApi.isWXAppSupportAPI();
			if (support) {
				// The screen is finished with RESULT_OK before the auth request goes out, and the
				// request asks for the user-info scope.
				owner.setResult(Activity.RESULT_OK);
				owner.finish();
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo";
				owner.wxApi.sendReq(req);
			} else {
				Toast.makeText(owner, "微信不支持登录", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(owner, "没有安装微信", Toast.LENGTH_LONG).show();
		}
	}
	final LoginNormalUI owner;
}
