/*
 * Handles the reply to a message-list request for MsgSendUI. It decodes the JSON into MsgResult.
 * On result 1 it merges the messages into ui.msgItems, updates the paging fields and refreshes the
 * adapter. On -99 it offers a dialog to log in again. Both overloads call pullList.p() first.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.b.a.a.h;
import com.caldevo.mi.cache.MsgCacheDao;
import com.caldevo.mi.services.MsgDownloadService;
import com.caldevo.model.MsgItem;
import com.caldevo.model.MsgResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;

final class MsgListCallback extends h {
	final MsgSendUI ui;

	MsgListCallback(MsgSendUI ui) {
		this.ui = ui;
	}

	public final void a(int statusCode, Throwable error) {
		this.ui.pullList.p();
	}

	public final void a(byte[] responseBody) {
		this.ui.pullList.p();
		// Decoded with the platform default charset. A null parse or a JsonSyntaxException ends
		// quietly, after p() has already run.
		String str = new String(responseBody);
		Gson gson = new Gson();
		MsgResult result = null;
		try {
			result = gson.fromJson(str, MsgResult.class);
			if (result == null)
				return;
		} catch (JsonSyntaxException e) {
			return;
		}

		if (result.getResult() == 1) {
			// The service start and the broadcast come before the empty-list check, so they also
			// run when no messages arrive.
			this.ui.startService(new Intent(this.ui, MsgDownloadService.class));
			this.ui.sendBroadcast(new Intent("com.caldevo.mi.action.secretary.changed"));

			if (result.getMessages() != null) {
				Collections.sort(result.getMessages(),
						new MsgIdComparator(this.ui));
			}
			if ((result.getMessages() == null)
					|| (result.getMessages().size() <= 0)) {
				return;
			}
			// retryPage becomes the id of the last message after sorting, and offlineMode records
			// whether the cache already holds that id.
			ui.retryPage = ((MsgItem) result.getMessages().get(result.getMessages().size() - 1))
					.getId();
			ui.offlineMode = MsgCacheDao.getInstance(ui).existsMessage(ui.retryPage);

			if (ui.isLoading) {
				ui.msgItems.clear();
			}
			int i = 0;
			// Each message is inserted at index 0, which reverses the order: sorted [A, B, C] ends
			// as [C, B, A, older items]. When isLoading is set, the old items were cleared first.
			while (i < result.getMessages().size()) {
				ui.msgItems.add(0, (MsgItem) result.getMessages().get(i));
				i += 1;
			}
			this.ui.adapter.notifyDataSetChanged();

			if (this.ui.hasMore) {
				((ListView) this.ui.pullList.j())
						.setSelection(this.ui.pullList.getBottom());
			} else {
				((ListView) this.ui.pullList.j()).setSelection(this.ui.pullList
						.getTop());
			}
		} else if (result.getResult() == -99) {
					// Confirm is wired to the negative button and opens login; cancel is on the
					// positive button and only closes the dialog.
					new AlertDialog.Builder(this.ui)
							.setTitle("提示")
							.setNegativeButton("确定", new SessionExpiredLoginListener(this))
							.setPositiveButton("取消", new SessionExpiredCancelListener(this))
							.setMessage("会话已过期，请重新登录").create().show();
		}
		else if (result.getResult() == -9) {
		}
		else
			result.getResult();
	}
}
