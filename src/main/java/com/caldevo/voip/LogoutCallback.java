/*
 * On SDK logout, clears and drops the owner's stored initialize parameters, only when both the
 * holder and its parameters exist.
 */
package com.caldevo.voip;

import com.synelix.sdk.ECDevice.OnLogoutListener;

final class LogoutCallback implements OnLogoutListener {

	final VoipHelper owner;

	LogoutCallback(VoipHelper owner) {
		this.owner = owner;
	}

	public final void onLogout() {
		if (owner.initParams != null
				&& owner.initParams.getInitializeParams() != null) {
			owner.initParams.getInitializeParams().clear();
			owner.initParams = null;
		}
	}
}
