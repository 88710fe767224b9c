/*
 * Asks the user to confirm a report before anything is sent. Confirming runs
 * ReportConfirmListener2 and cancelling runs ReportCancelListener2; both reach the activity
 * through this listener.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;
import android.view.View;

final class ReportClickListener2 implements View.OnClickListener {
    final MsgSendUI activity;
	ReportClickListener2(MsgSendUI activity)
	{
		this.activity=activity;
	}
    @Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("提示").setNegativeButton("确定", new ReportConfirmListener2(this)).setPositiveButton("取消", new ReportCancelListener2(this)).setMessage("他的行为已经严重骚扰到你或者违反了国家法律法规。").create().show();
	}    

}
