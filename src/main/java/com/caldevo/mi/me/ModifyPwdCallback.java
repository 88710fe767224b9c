/*
 * Handles the reply to a password change sent from ModifyPwdUI: a() shows the activity's
 * saveDialog, and both reply paths dismiss it before doing anything else. On result 1 it shows a
 * toast, stores the new password under "pwd" and finishes. Result -99 opens a dialog wired to the
 * login and cancel listeners, while -1, -2 and -10 each show an alert, with -2 and -10 sharing one
 * message. Parse failures, null results and network failures also end in an alert.
 */
package com.caldevo.mi.me;

import android.widget.Toast;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ModifyPwdCallback extends com.b.a.a.h {
	final ModifyPwdUI activity;

	ModifyPwdCallback(ModifyPwdUI modifypwdui) {
		super();
		this.activity = modifypwdui;
	}

	public final void a(byte[] responseBody) {
		this.activity.saveDialog.dismiss();
		Gson gson = new Gson();
		BaseResult baseresult;
		try {
			baseresult = gson.fromJson(new String(responseBody), BaseResult.class);
		} catch (JsonSyntaxException jsonsyntaxexception) {
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25\uFF1A\u89E3\u6790\u9519\u8BEF");
			return;
		}
		if (baseresult == null)
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25");
		else if (baseresult.getResult() == 1) {
			Toast.makeText(this.activity, "\u4FEE\u6539\u5BC6\u7801\u6210\u529F", Toast.LENGTH_SHORT)
					.show();
			// The password is read from newPwdInput when the reply arrives, so the stored value is
			// whatever the field holds at that moment.
			UserDataStore.putString2(this.activity, "pwd", this.activity.newPwdInput
					.getText().toString());
			this.activity.finish();
		} else if (baseresult.getResult() == -99)
			(new android.app.AlertDialog.Builder(this.activity))
					.setTitle("\u63d0\u793a")
					.setNegativeButton("\u786e\u5b9a",
							new ModifyPwdLoginClickListener(this))
					.setPositiveButton("\u53d6\u6d88",
							new ModifyPwdCancelClickListener(this))
					.setMessage("\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
					.create().show();
		else if (baseresult.getResult() == -1)
			DialogHelper.showAlertDialog(this.activity, "session\u5f02\u5e38");
		else if (baseresult.getResult() == -2)
			DialogHelper.showAlertDialog(this.activity, "\u53c2\u6570\u5f02\u5e38");
		else if (baseresult.getResult() == -10)
			DialogHelper.showAlertDialog(this.activity, "\u53c2\u6570\u5f02\u5e38");
	}

	public final void a(int i, Throwable throwable) {
		this.activity.saveDialog.dismiss();
		// Only a SocketTimeoutException gets its own message; every other Throwable shares the
		// second one.
		if (throwable instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25\uFF1A\u670D\u52A1\u5668\u8D85\u65F6");
		else
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25\uFF1A\u7F51\u7EDC\u9519\u8BEF");
	}

	public final void a() {
		this.activity.saveDialog.show();
	}
}
