/*
 * Handles the two outcomes around CallWaitUI's cancelDialog. a(int, Throwable) dismisses it and
 * toasts a failure. a(byte[]) dismisses it, ends the animator, blanks task_time and task_id, sets
 * seven_setup to "0" and finishes the screen.
 */
package com.caldevo.voip;

import android.widget.Toast;

import com.caldevo.mi.util.UserDataStore;

final class CallEndCallback extends com.b.a.a.h {
final CallWaitUI ui;
	CallEndCallback(CallWaitUI ui
		    )
		{
			super();
			this.ui = ui;
		}

		@Override
		public final void a()
		{
			super.a();
		}

		@Override
		public final void a(int statusCode, Throwable error)
		{
			ui.cancelDialog.dismiss();
			Toast.makeText(ui, "请求失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void a(byte[] bytes)
		{
				ui.cancelDialog.dismiss();

				ui.animator.end();
				UserDataStore.putString2(ui, "task_time", "");
				UserDataStore.putString2(ui, "task_id", "");
				UserDataStore.putString2(ui, "seven_setup", "0");
				ui.finish();
		}
}
