/*
 * Handles the reply to a CarsNewsUI page request: it parses the JSON body into
 * CarsNewsUIResoultMode, updates the activity's paging fields and pull direction, then replaces or
 * extends newsItems and refreshes the adapter. The isLoading and hasMore flags, set by the pull
 * and load-more listeners before the request, choose between appending a next page and replacing
 * the list on a reload. Error codes and network failures end in an alert, and code -99 offers a
 * new login.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.CarsNewsUIResoultMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class CarsNewsResponseHandler extends com.b.a.a.h
{
	final CarsNewsUI activity;

	CarsNewsResponseHandler(CarsNewsUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(int statusCode, Throwable error)
	{
		// Failure ends the refresh too, so the spinner stops.
		activity.pullList.p();
		// Clearing isLoading lets the next pull-up try again, and because pageIndex is left
		// unchanged the same page is requested again.
		activity.isLoading = false;
		if (error instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(activity, "发送失败：服务器超时");
		else
			DialogHelper.showAlertDialog(activity, "发送失败：网络错误");
	}

	@Override
	public final void a(byte[] responseBody)
	{
		activity.pullList.p();
		String aResult = new String(responseBody);

		Gson gson = new Gson();
		CarsNewsUIResoultMode items = null;
		try
		{
			items = gson.fromJson(aResult, CarsNewsUIResoultMode.class);	
		}
		catch (JsonSyntaxException e)
		{
			DialogHelper.showAlertDialog(activity, "解析失败,请重试");
			return;
		}
			

		if (items == null)
			DialogHelper.showAlertDialog(activity, "获取数据失败");
		else if (items.getResult() == 1)
		{
			// For example, with totalCount 3, pageIndex 1 and isLoading true, neither condition
			// holds, so the pull direction stays as it was.
			activity.totalCount = items.getPagecount();
			// With one page, or when the next page requested is the last (pageIndex 2 of 3), pulling
			// is limited to the start; a reload of page 1 of several allows both again.
			if ((activity.totalCount == 1) || (activity.isLoading && activity.totalCount == (1 + activity.pageIndex)))
				activity.pullList.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
			else if (!activity.isLoading)
				activity.pullList.a(com.handmark.pulltorefresh.library.g.BOTH);
			if (activity.isLoading)
			{
				// pageIndex moves forward only on success, after the checks above have used the
				// old value.
				activity.pageIndex=1+activity.pageIndex;
				activity.isLoading = false;
				if (!(items.getNews_list() == null))
					activity.newsItems.addAll(items.getNews_list());			
			}
			else if (activity.hasMore)
			{
				activity.hasMore = false;
				if (!(items.getNews_list() == null))
					activity.newsItems=items.getNews_list();				
			}
			else
			{
				// With neither flag set, the list is replaced as well.
				if (!(items.getNews_list() == null))
					activity.newsItems=items.getNews_list();		
			}
			activity.adapter.notifyDataSetChanged();
		}
		else if (items.getResult() == -1)
			DialogHelper.showAlertDialog(activity, "获取失败");
		else if (items.getResult() == -9)
			DialogHelper.showAlertDialog(activity, "数据库异常");
		else if (items.getResult() == -10)
			DialogHelper.showAlertDialog(activity, "参数非法");
		else if (items.getResult() == -99)
		{
			// For an expired session, the 确定 button leads to LoginMainUI through
			// CarsNewsLoginClickListener, and 取消 only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("提示").setNegativeButton("确定", new CarsNewsLoginClickListener(this)).setPositiveButton("取消", new CarsNewsDialogCancelListener(this)).setMessage("会话已过期，请重新登录")
					.create().show();
		}
	}
}
