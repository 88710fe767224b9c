/*
 * Puts the command get_sms_notexists and the mobile typed into BindPhoneUI.codeInput into a
 * com.b.a.a.s. It then passes that object to NetworkClient.getMobile together with a
 * SendSmsCodeHandler bound to the same activity.
 */
package com.caldevo.mi.me;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;

final class SendSmsCodeListener implements View.OnClickListener{

	final BindPhoneUI activity;

	SendSmsCodeListener(BindPhoneUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		com.b.a.a.s params = new com.b.a.a.s();
		final String url = "";
		params.a("command", "get_sms_notexists");
		params.a("mobile", activity.codeInput.getText().toString());

		NetworkClient.getMobile(activity, url, params, new SendSmsCodeHandler(
				activity));
	}
}
