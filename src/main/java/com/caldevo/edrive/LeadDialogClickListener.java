/*
 * Closes the tip and menu popups and shows an alert whose button opens LeadMiTabActivity through
 * StartLeadActivityListener. It sets "two_setup" to "0" at once, before the user answers.
 */
package com.caldevo.edrive;

import android.app.AlertDialog;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

 final class LeadDialogClickListener implements View.OnClickListener {

	LeadDialogClickListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onClick(View v) {
		activity.tiPopup.dismiss();
		activity.menuPopup.dismiss();
		new AlertDialog.Builder(activity).setTitle("提示")
				.setNegativeButton("确定", new StartLeadActivityListener(this))
				.setMessage("返回“领航蜜书”，看看她是谁").create().show();
		UserDataStore.putString2(activity, "two_setup", "0");

	}
}
