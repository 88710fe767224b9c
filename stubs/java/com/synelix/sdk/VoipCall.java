// Stand-in for the VoIP SDK's call event (com.synelix.sdk.VoipCall): which call, its new state and the reason.
package com.synelix.sdk;

public class VoipCall {
	private final String callId;
	private final ECDevice.ECallState ecCallState;
	private final ECDevice.Reason reason;

	public VoipCall(String callId, ECDevice.ECallState ecCallState, ECDevice.Reason reason) {
		this.callId = callId;
		this.ecCallState = ecCallState;
		this.reason = reason;
	}

	public String getCallId() {
		return callId;
	}

	public ECDevice.ECallState getEcCallState() {
		return ecCallState;
	}

	public ECDevice.Reason getReason() {
		return reason;
	}
}
