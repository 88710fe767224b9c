/*
 * Handles the outcomes of the activation request for FMUI. The no-argument a() shows the progress
 * dialog, and both the failure and the response method dismiss it before reporting or going on.
 */
package com.caldevo.edrive.fm;

import android.text.TextUtils;

import com.b.a.a.h;
import com.caldevo.edrive.model.ActiveResult;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Answer to the first-use activation: stores the openid and the device id it was given for, then
 * loads the categories. The progress dialog shows while the request runs.
 */
final class ActivateHandler extends h {
	final FMUI fmui;

	ActivateHandler(FMUI fmui) {
		this.fmui = fmui;
	}

	@Override
	public final void a() {
		this.fmui.progressDialog.show();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		this.fmui.progressDialog.dismiss();
		DialogHelper.showAlertDialog(this.fmui, "载入分类失败");
	}

	@Override
	public final void a(byte[] responseBody) {
		this.fmui.progressDialog.dismiss();
		ActiveResult activeResult = null;
		try {
			// A body that is not valid JSON ends here with the parse-error alert, and nothing is
			// stored.
			activeResult = new Gson().fromJson(new String(responseBody), ActiveResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.fmui, "载入分类失败：解析错误");
			return;
		}
		// A missing result or an empty openid counts as failure, so nothing is stored and the
		// categories are not loaded.
		if (activeResult == null || activeResult.getResult() == null
				|| TextUtils.isEmpty(activeResult.getResult().getOpenid())) {
			DialogHelper.showAlertDialog(this.fmui, "载入分类失败");
			return;
		}
		UserDataStore.putString2(this.fmui, "openid", activeResult.getResult().getOpenid());
		// deviceid is FMUI's current deviceId, saved next to the openid it belongs to.
		UserDataStore.putString2(this.fmui, "deviceid", this.fmui.deviceId);
		FMUI.loadSublist(this.fmui);
	}
}
