/*
 * On the help refresh broadcast, shows either the main screen's news badge or its plain news icon,
 * based on the stored hasnewreport value.
 */
package com.caldevo.edrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

final class HelpRefreshReceiver extends BroadcastReceiver {
	final EdriveMainUI ui;

	HelpRefreshReceiver(EdriveMainUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.caldevo.mi.action.help.refresh")) {
			// Only the exact value y shows the badge and hides the icon; n or any other value does
			// the reverse, so exactly one of the two ends up visible.
			if (!UserDataStore.getString(ui, "hasnewreport").equals("n")
					&& UserDataStore.getString(ui, "hasnewreport").equals("y")) {
				ui.newsBadge.setVisibility(View.VISIBLE);
				ui.newsIcon.setVisibility(View.GONE);
			} else {
				ui.newsIcon.setVisibility(View.VISIBLE);
				ui.newsBadge.setVisibility(View.GONE);
			}
		}
	}
}
