// Stand-in for the VoIP SDK's call control (com.synelix.sdk.ECVoipCallManager): the calls the app makes on a call.
package com.synelix.sdk;

public interface ECVoipCallManager {
	int acceptCall(String callId);

	int rejectCall(String callId, int reason);

	int releaseCall(String callId);

	int responseSwitchCallMediaType(String callId, int action);
}
