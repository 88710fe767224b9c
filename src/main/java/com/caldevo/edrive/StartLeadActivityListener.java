/*
 * Dialog button handler that LeadDialogClickListener creates. It reaches the main activity through
 * that owner and starts LeadMiTabActivity from it, and the alert dismisses itself after the button
 * is pressed.
 */
package com.caldevo.edrive;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldevo.mi.LeadMiTabActivity;

final class StartLeadActivityListener implements DialogInterface.OnClickListener {


	StartLeadActivityListener(LeadDialogClickListener owner) {
		this.owner = owner;
	}

	final LeadDialogClickListener owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(owner.activity,
				LeadMiTabActivity.class));
	}

}
