/*
 * Handles the reply to a sex change submitted from ModifySexUI: a() shows saveDialog, and both
 * reply paths dismiss it first. Result 1 stores activity.sex, which ModifySexCheckedListener keeps
 * as "0" or "1", under "sex", then finishes with result code 201. Result -99 opens a dialog wired
 * to ModifySexLoginClickListener and ModifySexCancelClickListener, while -2, -9 and -10 each show
 * their own alert. Any other code only closes saveDialog.
 */
package com.caldevo.mi.me;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class ModifySexCallback extends com.b.a.a.h {
	final ModifySexUI activity;

	ModifySexCallback(ModifySexUI modifysexui) {
		super();
		this.activity = modifysexui;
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
			UserDataStore.putString2(this.activity, "sex", this.activity.sex);
			// The caller gets 201 as the result code, which sets this success apart from a plain
			// back-out returning RESULT_CANCELED.
			this.activity.setResult(201);
			this.activity.finish();
		} else if (baseresult.getResult() == -99)
			(new android.app.AlertDialog.Builder(this.activity))
					.setTitle("\u63d0\u793a")
					.setNegativeButton("\u786e\u5b9a",
							new ModifySexLoginClickListener(this))
					.setPositiveButton("\u53d6\u6d88",
							new ModifySexCancelClickListener(this))
					.setMessage("\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
					.create().show();
		else if (baseresult.getResult() == -2)
			DialogHelper.showAlertDialog(this.activity, "session\u5f02\u5e38");
		else if (baseresult.getResult() == -9)
			DialogHelper.showAlertDialog(this.activity, "\u6570\u636e\u5e93\u5f02\u5e38");
		else if (baseresult.getResult() == -10)
			DialogHelper.showAlertDialog(this.activity, "\u53c2\u6570\u975e\u6cd5");
	}

	/**
	 * Timeouts and all other failures get different alerts; either way saveDialog is closed first.
	 */
	public final void a(int i, Throwable throwable) {
		this.activity.saveDialog.dismiss();
		if (throwable instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25\uFF1A\u670D\u52A1\u5668\u8D85\u65F6");
		else
			DialogHelper.showAlertDialog(this.activity, "\u4FEE\u6539\u5931\u8D25\uFF1A\u7F51\u7EDC\u9519\u8BEF");
	}

	public final void a() {
		this.activity.saveDialog.show();
	}
}
