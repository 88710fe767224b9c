/*
 * Handles a tap on the add-secretary text. While the activity still allows adding, it disables
 * both add controls and sends an add_secretary_pilot command through NetworkClient.getMobile. The
 * command carries the stored session key and member id plus this secretary and encounter id.
 * AddSecretaryResponseHandler later re-enables the controls or locks them.
 */
package com.caldevo.mi.show;

import android.view.View;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

final class AddSecretaryClickListener implements View.OnClickListener {
	final MiIntroUI activity;
	private final String secretaryId;
	private final String memberEncounterId;

	AddSecretaryClickListener(MiIntroUI activity, String secretaryId, String memberEncounterId) {
		this.activity = activity;
		this.secretaryId = secretaryId;
		this.memberEncounterId = memberEncounterId;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.canAdd) {
			// Both controls are disabled before sending so a second tap cannot start a duplicate
			// request while this one is pending.
			this.activity.addIcon.setEnabled(false);
			this.activity.addButtonText.setEnabled(false);
			s requestParams = new s();
			requestParams.a("command", "add_secretary_pilot");
			requestParams.a("sessionkey", UserDataStore.getString2(this.activity, "sessionKey"));
			requestParams.a("member_id", UserDataStore.getString2(this.activity, "member_id"));
			requestParams.a("secretary_id", this.secretaryId);
			requestParams.a("member_encounter_id", this.memberEncounterId);
			NetworkClient.getMobile(this.activity, "", requestParams, new AddSecretaryResponseHandler(this.activity));
		}
	}
}
