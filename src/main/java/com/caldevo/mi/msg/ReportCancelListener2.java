/*
 * Cancels the report confirmation dialog opened by ReportClickListener2, so no report is sent.
 */
package com.caldevo.mi.msg;

import android.content.DialogInterface;

final class ReportCancelListener2 implements DialogInterface.OnClickListener {
	final ReportClickListener2 clickListener;
	ReportCancelListener2(ReportClickListener2 clickListener)
	{
		this.clickListener=clickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
