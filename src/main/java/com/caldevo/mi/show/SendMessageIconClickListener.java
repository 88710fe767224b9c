/*
 * Same behaviour as SendMessageClickListener, attached to the message icon. It opens MsgSendUI
 * with the secretary id and nickname unless five_setup is "1", and it needs secretary to be set
 * when tapped.
 */
package com.caldevo.mi.show;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.mi.util.UserDataStore;

final class SendMessageIconClickListener implements android.view.View.OnClickListener {
	final MiIntroUI activity;
	private final String secretaryId;

	SendMessageIconClickListener(MiIntroUI activity, String secretaryId) {
		this.activity = activity;
		this.secretaryId = secretaryId;
	}

	@Override
	public final void onClick(View v) {
		if (!UserDataStore.getString2(this.activity, "five_setup").equals("1")) {
			Intent intent = new Intent(this.activity, MsgSendUI.class);
			intent.putExtra("secretary_id", this.secretaryId);
			intent.putExtra("secretary_name", this.activity.secretary.getNickname());
			this.activity.startActivity(intent);
		}
	}
}
