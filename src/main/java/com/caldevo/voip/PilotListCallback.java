/*
 * Loads the pilot list for CallToUI and shows it in secretaryGrid. a() sets a searching title.
 * a(int, Throwable) dismisses progressDialog, shows a failure title and reports a timeout or a
 * network error. a(byte[]) dismisses progressDialog, parses the body with Gson into LeadManUIMode
 * and branches on its result code: -1 offers exit, and -99 offers login or cancel.
 */
package com.caldevo.voip;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.zyong.adapter.SecretaryListAdapter;
import com.caldevo.model.LeadManUIMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class PilotListCallback extends com.b.a.a.h {
	final CallToUI ui;
	PilotListCallback(CallToUI ui
	    )
	{
		super();
		this.ui = ui;
	}

	@Override
	public final void a()
	{
		ui.titleText.setText("邂逅中...");
	}

	@Override
	public final void a(int statusCode, Throwable error)
	{
		ui.progressDialog.dismiss();
		ui.titleText.setText("获取小蜜信息失败");
		if (error instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(ui, "获取信息失败：服务器超时");
		else
			DialogHelper.showAlertDialog(ui, "获取信息失败：网络错误");
	}

	@Override
	public final void a(byte[] bytes)
	{
		ui.progressDialog.dismiss();
		String json = new String(bytes);
		Gson gson = new Gson();
		LeadManUIMode leadmode;
		try
		{
		leadmode = gson.fromJson(json, LeadManUIMode.class);
		}catch (JsonSyntaxException j){
			DialogHelper.showAlertDialog(ui, "获取信息失败：解析错误");
			// Returning here is required, since leadmode is unassigned after a parse failure.
			return;
		}
		// Result codes other than 1, -1, -9, -10 and -99 fall through every branch and change
		// nothing on screen.
		if (leadmode==null){
			DialogHelper.showAlertDialog(ui, "获取信息失败");
		}else if (leadmode.getResult() == 1)
		{ 
			ui.leadList = leadmode.getPilot();
			// Only a non-empty list builds a SecretaryListAdapter (passing CallToUI twice) and
			// sets taskStarted; an empty list leaves the grid as it was and shows a hint dialog.
			if (ui.leadList.size() > 0)
			{
				ui.secretaryAdapter = new SecretaryListAdapter(ui, ui, ui.leadList);
				ui.taskStarted = true;
				ui.secretaryGrid.setAdapter(ui.secretaryAdapter);
			}
			else
			{
				DialogHelper.showAlertDialog(ui, "没有获取到小蜜信息，使用驾驶模式的导航吧");
			}
		} else if (leadmode.getResult() == -1)
		{
			AlertDialog.Builder b1 = new AlertDialog.Builder(ui);
			b1.setTitle("提示").setNegativeButton(
					"确定", new PilotExitListener(this))
				.setMessage(new StringBuilder().append(leadmode.getDesc()).toString()).create().show();
		}
		else if (leadmode.getResult()==-9){
			DialogHelper.showAlertDialog(ui, "获取信息失败：数据库异常");
		}
		else if (leadmode.getResult()==-10){
			DialogHelper.showAlertDialog(ui, "获取信息失败：参数非法");
		}
		else if (leadmode.getResult() == -99)
		{
			AlertDialog.Builder b1 = new AlertDialog.Builder(ui);
			b1.setTitle("提示").setNegativeButton(
					"确定", new LoginRedirectListener(this))
					.setPositiveButton("取消", new CancelDialogListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}
}
