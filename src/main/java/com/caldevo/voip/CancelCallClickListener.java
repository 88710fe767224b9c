/*
 * Cancel-button handler for CallWaitUI. If the stored seven_setup flag is not "1", it closes the
 * screen at once. If it is "1", the screen closes and the flag resets only once endTime has run
 * out; before that, a dialog appears whose button merely dismisses it.
 */
package com.caldevo.voip;

import android.app.AlertDialog;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

final class CancelCallClickListener implements View.OnClickListener {
	final CallWaitUI ui;
	CancelCallClickListener(CallWaitUI ui)
	{
		this.ui = ui;
	}

	public final void onClick(View view)
	{
		if (UserDataStore.getString2(ui, "seven_setup").equals("1"))
		{
			if (ui.endTime <= 0)
			{
				ui.finish();
				UserDataStore.putString2(ui, "seven_setup", "0");
			} else
			{
				AlertDialog.Builder b = new AlertDialog.Builder(ui);
				b.setNegativeButton("再等等",
						new ContinueWaitDialogListener(this))
						.setMessage("快接通了,不要挂断嘛").create().show();
			}
		} else
		{
			ui.finish();
		}
	}
}
