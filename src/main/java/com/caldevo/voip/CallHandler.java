/*
 * Forwards call events posted as Messages to a CallInUI screen held through a weak reference, so a
 * destroyed screen can be collected and later messages are dropped. msg.obj carries either a
 * VoipCall or a Bundle, depending on the event code in msg.what.
 */
package com.caldevo.voip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.synelix.sdk.ECDevice;
import com.synelix.sdk.VoipCall;

import java.lang.ref.WeakReference;

public final class CallHandler extends Handler {
	WeakReference<CallInUI> activityRef;

	public CallHandler(CallInUI activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle map = null;
		super.handleMessage(msg);
		// Returns null once the activity has been collected, and the handler then ignores the
		// message.
		CallInUI activity = (CallInUI) this.activityRef.get();
		if (activity == null) {
			return;
		}
		ECDevice.Reason reason = ECDevice.Reason.UNKNOWN;
		VoipCall call = null;
		if (msg.obj instanceof VoipCall) {
			call = ((VoipCall) msg.obj);
			String callId = call.getCallId();
		} else if (msg.obj instanceof Bundle) {
			map = (Bundle) msg.obj;
		}
		// Each listed state code goes to onCallState, which returns at once when the call is null.
		switch (msg.what) {
		// call state changes are forwarded to the call screen
		case 8195:
		case 8196:
		case 8197:
		case 8198:
		case 8199:
		case 8200:
		case 8208:
			activity.onCallState(call);
			break;
		case 8212:
			if ((map.containsKey("width")) && (map.containsKey("height"))) {
				CallInUI.onVideoSize();
			}
			break;

		default:
			break;
		}
	}
}
