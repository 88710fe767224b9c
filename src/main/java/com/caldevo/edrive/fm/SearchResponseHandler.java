/*
 * Handles the JSON reply for a page of search results. It parses the reply into a
 * ContentListResult, appends to or replaces SearchUI.results according to loadingMore, refreshes
 * the adapter, and sets the pull mode from next. Both callbacks call gridView.p() first.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.ContentListResult;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.g;

final class SearchResponseHandler extends h {
	SearchResponseHandler(SearchUI searchUI) {
		super();
		this.searchUI = searchUI;
	}

	final SearchUI searchUI;

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		// On failure only gridView.p() runs; the results and the page stay unchanged.
		this.searchUI.gridView.p();
	}

	@Override
	public final void a(byte[] responseBody) {
		this.searchUI.gridView.p();
		String response = new String(responseBody);
		Gson gson = new Gson();
		ContentListResult contentListResult = null;
		try {
			contentListResult = gson.fromJson(response, ContentListResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.searchUI, "载入分类失败：解析错误");
			return;
		}
		if (contentListResult == null || contentListResult.getResult() == null)
			DialogHelper.showAlertDialog(this.searchUI, "载入分类失败");
		else {
			if (this.searchUI.loadingMore) {
				// Append path: a null list adds nothing, but page still goes up by one.
				if (contentListResult.getResult().getList() != null)
					this.searchUI.results.addAll(contentListResult.getResult().getList());
				this.searchUI.page++;
			} else {
				// Replace path: a null list empties the current results instead of assigning null,
				// and page resets to 1.
				if (contentListResult.getResult().getList() != null)
					this.searchUI.results = contentListResult.getResult().getList();
				else
					this.searchUI.results.clear();
				this.searchUI.page = 1;
			}
			this.searchUI.adapter.notifyDataSetChanged();
			// A next value of -1 sets PULL_FROM_START; any other value sets BOTH.
			if (contentListResult.getResult().getNext() == -1)
				this.searchUI.gridView.a(g.PULL_FROM_START);
			else
				this.searchUI.gridView.a(g.BOTH);
		}
	}
}
