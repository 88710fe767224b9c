/*
 * Reads one page of cached messages off the UI thread and hands it to MsgSendUI's handler. The
 * query is keyed by the stored member_id, the intent's secretary_id, the page index and
 * activity.pageSize.
 */
package com.caldevo.mi.msg;

import android.os.Bundle;
import android.os.Message;

import com.caldevo.mi.cache.MsgCacheDao;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.MsgItem;

import java.util.ArrayList;

final class LoadMsgThread  extends Thread {
	private final int pageIndex;
	final MsgSendUI activity;
	LoadMsgThread(MsgSendUI activity, int pageIndex) {
		this.activity=activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void run() {
		ArrayList<MsgItem> cacheData = MsgCacheDao.getInstance(activity).queryMessages(UserDataStore.getString2(activity, "member_id"), activity.getIntent().getStringExtra("secretary_id"), pageIndex, activity.pageSize);

		Bundle bundle = new Bundle();
		bundle.putSerializable("cacheData", cacheData);
		// No what code is set, so the handler can only tell this message apart by its "cacheData"
		// bundle entry.
		Message message = Message.obtain();
		message.setData(bundle);
		activity.handler.sendMessage(message);
    } 

}
