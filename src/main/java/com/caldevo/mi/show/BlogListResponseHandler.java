/*
 * Handles the reply to a blog page request from BlogListUI. The body is decoded as a
 * SecretaryBlogList; result 1 merges its posts into ui.blogs according to the isRefreshing and
 * isLoading flags set by the pull listeners, then redraws the list and the empty text. Results
 * -99, -9 and -10 and any parse failure show a dialog, and other result codes change nothing.
 */
package com.caldevo.mi.show;

import android.app.AlertDialog;
import android.view.View;

import com.b.a.a.h;
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.SecretaryBlogList;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.g;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Map;

final class BlogListResponseHandler extends h {
	final BlogListUI ui;

	BlogListResponseHandler(BlogListUI ui) {
		this.ui = ui;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(byte[] abyte0) {
		ui.listView.p();
		ui.loadingLayout.setVisibility(View.GONE);
		// The bytes are decoded with the platform default charset.
		String result = new String(abyte0);
		Gson gson = new Gson();
		SecretaryBlogList blogList = null;
		try {
			blogList = gson.fromJson(result, SecretaryBlogList.class);
		} catch (JsonSyntaxException e1) {
			DialogHelper.showAlertDialog(ui, "获取数据失败");
			return;
		}
		if (blogList == null) {
			// 解析数据失败
			DialogHelper.showAlertDialog(ui, "获取数据失败");
		} else if (blogList.getResult() == 1) {
			ui.totalPages = blogList.getPagecount();
			// Checked before currentPage is incremented below, so with totalPages 3 it holds while
			// page 3 is loading from currentPage 2.
			if (ui.totalPages == 1
					|| ui.totalPages == (ui.currentPage + 1)) {
				ui.listView.a(g.PULL_FROM_START);
			}

			// isRefreshing marks a next-page load: posts are appended and currentPage advances
			// only once that page has arrived.
			if (ui.isRefreshing) {
				ui.currentPage++;
				ui.isRefreshing = false;
				if (blogList.getBlog_list() != null) {
					ui.blogs.addAll(blogList.getBlog_list());
				}
			} else if (ui.isLoading) {
				ui.isLoading = false;

				ArrayList<Map<String, SecretaryBlog>> _blogs = blogList
						.getBlog_list();
				if (_blogs != null && _blogs.size() > 0) {
					if (ui.blogs.size() > 0) {
						// Walking the new posts from last to first and inserting each at 0 keeps
						// their server order; with [C, D] shown and [A, B, C] received, C is
						// skipped as a known id, then B and A are inserted, giving [A, B, C, D].
						for (int i = _blogs.size() - 1; i >= 0; i--) {
							boolean bExist = false;
							for (int j = 0; j < ui.blogs.size(); j++) {
								if (_blogs.get(i).get("SecretaryBlog")
										.getId() == ui.blogs.get(j)
										.get("SecretaryBlog").getId()) {

									bExist = true;
									break;
								}
							}

							if (!bExist) {
								ui.blogs.add(0, _blogs.get(i));
							}
						}
					} else {
						ui.blogs.addAll(_blogs);
					}
				}

			} else {
				if (blogList.getBlog_list() != null) {
					ui.blogs = blogList.getBlog_list();
				}
			}

			ui.adapter.notifyDataSetChanged();
			ui.emptyText.setVisibility(ui.blogs.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		} else if (blogList.getResult() == -99) {
			new AlertDialog.Builder(ui).setTitle("提示")
					.setNegativeButton("确定", new BlogListLoginRedirectListener(this))
					.setPositiveButton("取消",
							new BlogListCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		} else if (blogList.getResult() == -9) {
			// 数据库异常
			DialogHelper.showAlertDialog(ui, "数据库异常");
		} else if (blogList.getResult() == -10) {
			// 参数非法
			DialogHelper.showAlertDialog(ui, "参数非法");
		}
	}

	@Override
	public void a(int statusCode, Throwable error) {
		ui.listView.p();
		ui.loadingLayout.setVisibility(View.GONE);
		ui.isRefreshing = false;

		if (error instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(ui, "获取数据失败：服务器超时");
		else
			DialogHelper.showAlertDialog(ui, "获取数据失败：网络错误");
	}

}
