/*
 * Handles a page of cached messages posted to the send screen under the bundle key "cacheData". A
 * short page, meaning fewer than pageSize items, starts a network request for the retryPage anchor
 * when online. Otherwise the page is sorted with MsgIdComparator and prepended to sendUi.msgItems,
 * and retryPage moves to the last sorted item's id. It reads and writes msgItems, retryPage,
 * offlineMode, isLoading and hasMore, all shared with MsgSendUI.
 */
package com.caldevo.mi.msg;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.caldevo.mi.cache.MsgCacheDao;
import com.caldevo.mi.util.NetworkUtil;
import com.caldevo.model.MsgItem;

import java.util.ArrayList;
import java.util.Collections;

final class MsgLoadHandler extends Handler {

	final MsgSendUI sendUi;
	MsgLoadHandler(MsgSendUI sendUi) {
		this.sendUi = sendUi;
	}
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {

		ArrayList<MsgItem> cacheData = (ArrayList<MsgItem>) msg.getData().getSerializable("cacheData");

		// 完成加载
		this.sendUi.pullList.p();

		// A page below pageSize (for example 7 items with pageSize 10) means the cache ran short,
		// so the network is tried first when it is reachable.
		if (cacheData.size() < this.sendUi.pageSize) {

			if(NetworkUtil.isNetworkAvailable(this.sendUi)) {
				// 请求后续页
				this.sendUi.offlineMode = false;
				MsgSendUI.requestMessages(this.sendUi, this.sendUi.retryPage);
			} else if (cacheData != null) {

				Collections.sort(cacheData, new MsgIdComparator(this.sendUi));

				if (cacheData.size() > 0 ) {

					int lastId = cacheData.get(cacheData.size() - 1).getId();
					// An id of -1, or one equal to the current retryPage, skips the fill, so the
					// same offline page is not prepended twice.
					if(lastId != -1 && lastId != this.sendUi.retryPage) {

						// 清空消息列表
						if (this.sendUi.isLoading) {
							this.sendUi.msgItems.clear();
						}

						// 填充数据
						for(int i = 0; i < cacheData.size(); i++) {
							// Inserting each item at index 0 reverses the sorted order: sorted
							// items A, B, C end up as C, B, A ahead of the existing rows.
							this.sendUi.msgItems.add(0, (MsgItem) cacheData.get(i));
						}

						// 设置重试
						this.sendUi.retryPage = lastId;

						// 更新数据
						this.sendUi.adapter.notifyDataSetChanged();

						// 滚动到底部或者滚动到顶部(由加载状态决定)
						if (this.sendUi.hasMore) {
							((ListView) this.sendUi.pullList.j()).setSelection(this.sendUi.pullList.getBottom());
						} else {
							((ListView) this.sendUi.pullList.j()).setSelection(this.sendUi.pullList.getTop());
						}
					}
				}
			}
		} else {

			if (cacheData.size() > 0) {

				if (cacheData != null) {
					Collections.sort(cacheData, new MsgIdComparator(this.sendUi));
				}

				// 获取最后一项记录
				this.sendUi.retryPage = cacheData.get(cacheData.size() - 1).getId();

				// 是否本地存在
				this.sendUi.offlineMode = MsgCacheDao.getInstance(this.sendUi).existsMessage(this.sendUi.retryPage);

				// 清空消息列表
				if (this.sendUi.isLoading) {
					this.sendUi.msgItems.clear();
				}

				// 填充数据
				for(int i = 0; i < cacheData.size(); i++) {
					this.sendUi.msgItems.add(0, (MsgItem) cacheData.get(i));
				}

				// 设置重试
				this.sendUi.retryPage = cacheData.get(cacheData.size() - 1).getId();
			}

			// 更新数据
			this.sendUi.adapter.notifyDataSetChanged();

			// 滚动到底部或者滚动到顶部(由加载状态决定)
			if (this.sendUi.hasMore) {
				((ListView) this.sendUi.pullList.j()).setSelection(this.sendUi.pullList.getBottom());
			} else {
				((ListView) this.sendUi.pullList.j()).setSelection(this.sendUi.pullList.getTop());
			}
		}

		super.handleMessage(msg);
	}
}
