/*
 * Fills CallToUI with the first entry of a custom_secretary list. Both a(int, Throwable) and
 * a(byte[]) first dismiss progressDialog. a(int, Throwable) reports a timeout or a network error.
 * a(byte[]) parses the body with Gson into LeadKeFuMode and branches on its result code: code 1
 * shows the first entry's avatar and nickname, and -1, -9, -10 or -99 show message dialogs.
 */
package com.caldevo.voip;

import android.app.AlertDialog;

import com.c.a.b.f_2;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.LeadKeFuMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class CustomerServiceCallback extends com.b.a.a.h {
    final CallToUI ui;

    CustomerServiceCallback(CallToUI ui) {
        super();
        this.ui = ui;
    }

    @Override
    public final void a(int n, Throwable error)
    {
    	ui.progressDialog.dismiss();
    	if (error instanceof SocketTimeoutException)
			DialogHelper.showAlertDialog(ui, "获取信息失败：服务器超时");
		else
			DialogHelper.showAlertDialog(ui, "获取信息失败：网络错误");
    }

    @Override
    public final void a(byte[] b)
    {
		ui.progressDialog.dismiss();
		String json = new String(b);
		Gson gson = new Gson();
		LeadKeFuMode  leadkefu;
		try
		{
			// A malformed body returns right after the parse-error dialog, because leadkefu would
			// otherwise be unassigned below.
			leadkefu = gson.fromJson(json, LeadKeFuMode.class);
		}catch (JsonSyntaxException j){
			DialogHelper.showAlertDialog(ui, "获取信息失败：解析错误");
			return;
		}
		if (leadkefu==null){
			DialogHelper.showAlertDialog(ui, "获取信息失败");
		}else if (leadkefu.getResult() == 1)
		{ 
			ui.leadSanList = leadkefu.getCustom_secretary();
			// taskStarted is set only when the list has at least one entry; an empty list shows a
			// no-info dialog instead.
			if (ui.leadSanList.size() > 0)
			{
				f_2.a().a(ui.leadSanList.get(0).getAvatar(),
						ui.avatarImage, null, null, null);				ui.statusText.setText(ui.leadSanList.get(0).getNickname());
				ui.taskStarted = true;
			}
			else
			{
				DialogHelper.showAlertDialog(ui, "没有获取到客服信息");
			}
		} else if (leadkefu.getResult() == -1)
		{
			AlertDialog.Builder b1 = new AlertDialog.Builder(ui);
			b1.setTitle("提示").setNegativeButton(
					"确定", new CustomerServiceExitListener(this))
				.setMessage("没有获取到客服信息").create().show();
		}
		else if (leadkefu.getResult()==-9){
			DialogHelper.showAlertDialog(ui, "获取信息失败：数据库异常");
		}
		else if (leadkefu.getResult()==-10){
			DialogHelper.showAlertDialog(ui, "获取信息失败：参数非法");
		}
		else if (leadkefu.getResult() == -99)
		{
			AlertDialog.Builder b1 = new AlertDialog.Builder(ui);
			b1.setTitle("提示").setNegativeButton(
					"确定", new CustomerServiceLoginListener(this))
					.setPositiveButton("取消", new CustomerServiceCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
    }
}
