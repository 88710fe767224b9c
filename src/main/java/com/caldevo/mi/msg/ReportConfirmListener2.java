/*
 * Submits the report once the user confirms, by calling MsgSendUI.accuseSecretary on the activity
 * held by the ReportClickListener2 that opened the dialog.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class ReportConfirmListener2 implements DialogInterface.OnClickListener {
	final ReportClickListener2 clickListener;
	ReportConfirmListener2(ReportClickListener2 clickListener)
	{
		this.clickListener=clickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MsgSendUI.accuseSecretary(clickListener.activity);
	}

}
