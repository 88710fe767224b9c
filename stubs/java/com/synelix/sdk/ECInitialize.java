// Stand-in for the VoIP SDK's log-in parameters (com.synelix.sdk.ECInitialize): server, account (sid/token),
// sub-account, user info, the PendingIntent started for an incoming call and the listeners. The values are kept
// in the map getInitializeParams returns (the app clears it on log-out).
package com.synelix.sdk;

import android.app.PendingIntent;

import com.synelix.sdk.core.model.VoipCallUserInfo;
import com.synelix.sdk.core.voip.listener.OnVoipListener;

import java.util.HashMap;
import java.util.Map;

public class ECInitialize {
	static final String SERVER_IP = "serverIP";
	static final String SERVER_PORT = "serverPort";
	static final String SID = "sid";
	static final String SID_TOKEN = "sidToken";
	static final String SUB_ID = "subId";
	static final String SUB_TOKEN = "subToken";
	static final String USER_INFO = "voipCallUserInfo";
	static final String PENDING_INTENT = "pendingIntent";
	static final String CONNECT_LISTENER = "onECDeviceConnectListener";
	static final String VOIP_LISTENER = "onECVoipListener";

	private final Map<String, Object> params = new HashMap<String, Object>();

	public ECInitialize() {
	}

	public void setServerIP(String serverIP) {
		params.put(SERVER_IP, serverIP);
	}

	public void setServerPort(int serverPort) {
		params.put(SERVER_PORT, serverPort);
	}

	public void setSid(String sid) {
		params.put(SID, sid);
	}

	public void setSidToken(String sidToken) {
		params.put(SID_TOKEN, sidToken);
	}

	public void setSubId(String subId) {
		params.put(SUB_ID, subId);
	}

	public void setSubToken(String subToken) {
		params.put(SUB_TOKEN, subToken);
	}

	public void setVoipCallUserInfo(VoipCallUserInfo userInfo) {
		params.put(USER_INFO, userInfo);
	}

	public void setPendingIntent(PendingIntent pendingIntent) {
		params.put(PENDING_INTENT, pendingIntent);
	}

	public void setOnECDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
		params.put(CONNECT_LISTENER, listener);
	}

	public void setOnECVoipListener(OnVoipListener listener) {
		params.put(VOIP_LISTENER, listener);
	}

	public Map<String, Object> getInitializeParams() {
		return params;
	}
}
