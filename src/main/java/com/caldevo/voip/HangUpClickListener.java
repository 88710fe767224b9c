/*
 * Hang-up handler for CallWaitUI that does nothing while endTime is positive. Once endTime reaches
 * zero or below, it asks whether to keep waiting, and RetryCallListener handles the give-up
 * choice.
 */
package com.caldevo.voip;

import android.app.AlertDialog;
import android.view.View;

final class HangUpClickListener implements View.OnClickListener {
	final CallWaitUI ui;
	HangUpClickListener(CallWaitUI ui)
	{
		this.ui = ui;
	}

	public final void onClick(View view)
	{
		if (ui.endTime <= 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(ui);
			builder.setNegativeButton("再等等",
					new HangUpCancelListener(this)).setPositiveButton(
					"不等了", new RetryCallListener(this))
					.setMessage("可能大家都在忙，要不要再等一下啊~？").create().show();
		}
	}
}
