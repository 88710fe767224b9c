/*
 * Reloads MsgSendUI's messages when a broadcast with action com.caldevo.mi.action.msg.refresh
 * arrives. It sets isLoading and hasMore and requests page -1; other actions are ignored.
 */
package com.caldevo.mi.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgRefreshReceiver extends BroadcastReceiver {
final MsgSendUI activity;
MsgRefreshReceiver(MsgSendUI activity)
{
	this.activity=activity;
}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.caldevo.mi.action.msg.refresh")) {
            activity.isLoading = true;
			activity.hasMore = true;
			MsgSendUI.requestMessages(activity, -1);
        }
	}

}
