/*
 * Turns a page of blog data from the server into the list shown by MyLifeListUI, with a
 * timeout-specific alert on failure. On result 1 it records the page count. It then appends the
 * page while isRefreshing is set, prepends unseen blogs while isLoadingMore is set, or otherwise
 * replaces the list, and it notifies the adapter in every case. Results -99, -9 and -10 each get
 * their own alert.
 */
package com.caldevo.mi.me;

import android.app.AlertDialog;

import com.caldevo.model.AllSecretaryBlogList;
import com.caldevo.model.BlogList;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

final class MyLifeListHandler extends com.b.a.a.h {
    final MyLifeListUI ui;
    MyLifeListHandler(MyLifeListUI activity) {
        ui=activity;
    }

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void a(int statusCode, Throwable error) {
        ui.listView.p();
        // Only isRefreshing is cleared on failure, and isLoadingMore keeps its value.
        ui.isRefreshing = false;
        if(error instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(ui, "获取数据失败：服务器超时");
        } else {
            DialogHelper.showAlertDialog(ui, "获取数据失败：网络错误");
        }
    }

    @Override
    public final void a(byte[] responseBody) {
        ui.listView.p();
		String mJson = new String(responseBody);
		Gson gson=new Gson();
		AllSecretaryBlogList mAllSecretaryBlogList=null;
		try {
			mAllSecretaryBlogList=(AllSecretaryBlogList) gson.fromJson(mJson, AllSecretaryBlogList.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(ui, "获取数据失败");
			return;
		}
		if(mAllSecretaryBlogList==null) {
			DialogHelper.showAlertDialog(ui, "获取数据失败");
		} else if (mAllSecretaryBlogList.getResult() == 1) {
			// loadCount is set before the check below, and currentPage is compared before it is
			// raised further down.
			ui.loadCount = mAllSecretaryBlogList.getPagecount();
			// This is true when the next page loaded is the last. For example, with pagecount 3 and
			// currentPage 2, 3 == 2 + 1.
			if (ui.loadCount == 1 || (ui.isRefreshing && ui.loadCount == ui.currentPage+1)) {
				ui.listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
			}
			if (ui.isRefreshing) {
				// currentPage advances only on this appending path.
				ui.currentPage++;
				ui.isRefreshing = false;
				if (mAllSecretaryBlogList.getBlog_list() != null)
					ui.blogs.addAll(mAllSecretaryBlogList.getBlog_list());
			} else if(ui.isLoadingMore){
				ui.isLoadingMore = false;
				ArrayList<BlogList> mList = mAllSecretaryBlogList
						.getBlog_list();
				if (mList != null && mList.size() > 0) {
					if(ui.blogs.size()>0){
						// prepend only the blogs not already in the list
						for (int i = mList.size()-1; i >= 0; i--) {
							// Walking mList from its end and inserting each new blog at index 0
							// keeps mList's order. For example, with blogs [B, C] and mList [X, Y,
							// B], B is skipped, then Y and then X go to the front, giving [X, Y,
							// B, C].
							boolean isExist = false;
							// The scan covers the whole current list without stopping at a match,
							// and blogs inserted earlier in this pass count as present.
							for (int j = 0; j < ui.blogs.size(); j++) {
								if (mList.get(i).getSecretaryBlog().getId() == ui.blogs
										.get(j).getSecretaryBlog().getId())
									isExist = true;
							}
							if (isExist == false)
								ui.blogs.add(0, mList.get(i));
						}
					}else{
						ui.blogs.addAll(mList);
					}
				}
			}else {
				if(mAllSecretaryBlogList.getBlog_list()!=null){
					// The list reference itself is replaced, and a null blog list leaves the old
					// list in place.
					ui.blogs=mAllSecretaryBlogList.getBlog_list();
				}
			}
			// This runs for every result-1 reply, whichever branch changed the list.
			ui.adapter.notifyDataSetChanged();
		} else if (mAllSecretaryBlogList.getResult() == -99) {
			new AlertDialog.Builder(ui)
					.setTitle("提示")
					.setNegativeButton("确定", new SessionExpiredLoginListener(this))
					.setPositiveButton("取消",
							new SessionExpiredCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		} else if (mAllSecretaryBlogList.getResult() == -9) {
			DialogHelper.showAlertDialog(ui, "数据库异常");
		} else if (mAllSecretaryBlogList.getResult() == -10) {
			DialogHelper.showAlertDialog(ui, "参数非法");
		} 
    }
}
