/*
 * Handles the JSON reply for a page of categories. It parses the reply into a ContentListResult,
 * then appends to or replaces contentItems according to ContentListUI.loading, refreshes the
 * adapter, and sets the pull mode from next. Both callbacks call gridView.p() first.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.ContentListResult;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.g;

final class ContentListResponseHandler extends h {
	ContentListResponseHandler(ContentListUI contentListUI) {
		super();
		this.contentListUI = contentListUI;
	}

	final ContentListUI contentListUI;

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		this.contentListUI.gridView.p();
	}

	@Override
	public final void a(byte[] responseBody) {
		this.contentListUI.gridView.p();
		String response = new String(responseBody);
		Gson gson = new Gson();
		ContentListResult contentListResult = null;
		try {
			contentListResult = gson.fromJson(response, ContentListResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.contentListUI, "载入分类失败：解析错误");
			return;
		}
		if (contentListResult == null || contentListResult.getResult() == null)
			DialogHelper.showAlertDialog(this.contentListUI, "载入分类失败");
		else {
			if (this.contentListUI.loading) {
				// Append path: page goes up by one for each page added, for example from 1 to 2.
				this.contentListUI.contentItems.addAll(contentListResult.getResult().getList());
				this.contentListUI.page++;
			} else {
				// Replace path: a null list here leaves contentItems null, and the adapter shows
				// that as zero rows.
				this.contentListUI.contentItems = contentListResult.getResult().getList();
				this.contentListUI.page = 1;
			}
			this.contentListUI.adapter.notifyDataSetChanged();
			// A next value of -1 sets PULL_FROM_START; any other value sets BOTH.
			if (contentListResult.getResult().getNext() == -1)
				this.contentListUI.gridView.a(g.PULL_FROM_START);
			else
				this.contentListUI.gridView.a(g.BOTH);
		}
	}
}
