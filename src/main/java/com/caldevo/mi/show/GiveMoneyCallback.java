/*
 * Handles the GiveMoneyResult reply for FragmentShowMyInfo. It dismisses the fragment's progress
 * dialog first, then parses the body as JSON. Only result 1 has an effect: it stores the new
 * balance and shows the gifted amount. A malformed, null or other result ends silently.
 */
package com.caldevo.mi.show;

import com.b.a.a.h;
import com.caldevo.model.GiveMoneyResult;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class GiveMoneyCallback extends h {
	final FragmentShowMyInfo fragment;

	GiveMoneyCallback(FragmentShowMyInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(int statusCode, Throwable error) {
	}

	@Override
	public final void a(byte[] responseBody) {
		this.fragment.progressDialog.dismiss();
		Gson gson = new Gson();
		GiveMoneyResult gmr;
		try {
			gmr = gson.fromJson(new String(responseBody), GiveMoneyResult.class);
		} catch (JsonSyntaxException e) {
			return;
		}
		if (gmr == null) {
			return;
		}
		if (gmr.getResult() == 1) {
			// The fragment may be detached when the reply arrives; getActivity() is then null, and
			// nothing is stored or shown.
			if (this.fragment.getActivity() == null) {
				return;
			}
			UserDataStore.putString2(this.fragment.getActivity(), "balance", gmr.getBalance());
			DialogHelper.showAlertDialog(this.fragment.getActivity(), "恭喜您获得" + gmr.getGive_mimoeny() + "蜜币赠送，现在请选择小蜜。");
		} else {
			gmr.getResult();
		}
	}
}
