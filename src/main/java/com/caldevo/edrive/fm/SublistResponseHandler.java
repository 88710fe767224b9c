/*
 * Handles the failure and response of the category request for FMUI. It stores the parsed list in
 * fmui.items and redraws through fmui.adapter.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.SublistResult;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Fills FMUI's category grid. gridView.p() runs on both failure and success.
 */
final class SublistResponseHandler extends h {
	final FMUI fmui;

	SublistResponseHandler(FMUI fmui) {
		this.fmui = fmui;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		this.fmui.gridView.p();
	}

	@Override
	public final void a(byte[] responseBody) {
		// Called before parsing, so it also runs when the body turns out to be unreadable.
		this.fmui.gridView.p();
		String response = new String(responseBody);
		Gson gson = new Gson();
		SublistResult sublistResult = null;
		try {
			sublistResult = gson.fromJson(response, SublistResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.fmui, "载入分类失败：解析错误");
			return;
		}
		if (sublistResult == null)
			DialogHelper.showAlertDialog(this.fmui, "载入分类失败");
		else {
			// getResult() may be null; GridAdapter.getCount then reports 0, so the grid shows
			// empty.
			this.fmui.items = sublistResult.getResult();
			this.fmui.adapter.notifyDataSetChanged();
		}
	}
}
