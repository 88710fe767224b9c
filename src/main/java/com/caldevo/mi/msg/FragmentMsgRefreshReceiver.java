/*
 * Checks the action itself, so other broadcasts that share its registration are ignored. Before
 * requesting page 1, it sets isLoading and clears hasMore on the fragment.
 */
package com.caldevo.mi.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the first page of the message centre when a conversation is opened or a message
 * arrives.
 */
final class FragmentMsgRefreshReceiver extends BroadcastReceiver {
	final FragmentMsg activity;

	FragmentMsgRefreshReceiver(FragmentMsg activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.caldevo.mi.action.msg.refresh")) {
			activity.isLoading = true;
			activity.hasMore = false;
			FragmentMsg.requestMessages(activity, 1);
		}
	}

}
