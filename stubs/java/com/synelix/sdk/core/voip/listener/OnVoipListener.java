// Stand-in for the VoIP SDK's call listener (com.synelix.sdk.core.voip.listener.OnVoipListener), as the app's
// PlayerStub and BaseActivity implement it.
package com.synelix.sdk.core.voip.listener;

import com.synelix.sdk.ECDevice;
import com.synelix.sdk.VoipCall;

public interface OnVoipListener {
	void onCallEvents(VoipCall call);

	void onCallVideoRatioChanged(String callId, int width, int height);

	void onSwitchCallMediaTypeRequest(String callId, ECDevice.CallType callType);

	void onSwitchCallMediaTypeResponse(String callId, ECDevice.CallType callType);

	void onDtmfReceived(String callId, char dtmf);

	void onCallMediaInitFailed(String callId, int reason);

	void onFirewallPolicyEnabled();
}
