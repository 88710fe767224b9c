/*
 * Turns the reply to an add-secretary request into UI state on MiIntroUI. The error callback shows
 * a timeout or network alert and re-enables the add controls. The byte-array callback parses the
 * body as FindMIUIMode JSON and branches on its result code. Codes 1 and -1 lock the controls as
 * added, -9 and -10 show a toast and re-enable them, and -99 offers a way back to login. A parse
 * failure, a null result or any other code leaves the controls disabled.
 */
package com.caldevo.mi.show;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.Toast;

import com.b.a.a.h;
import com.caldevo.mi.R;
import com.caldevo.model.FindMIUIMode;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.UserDataStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class AddSecretaryResponseHandler extends h {
	final MiIntroUI activity;

	AddSecretaryResponseHandler(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		// A socket timeout gets its own message; every other error, including a null one, gets the
		// generic network alert.
		if (error instanceof SocketTimeoutException) {
			DialogHelper.showAlertDialog(this.activity, "发送失败：服务器超时");
		} else {
			DialogHelper.showAlertDialog(this.activity, "发送失败：网络错误");
		}
		// Re-enabling lets the user tap add again after the failed request.
		enableAddControls();
	}

	private void enableAddControls() {
		this.activity.addButtonText.setEnabled(true);
		this.activity.addIcon.setEnabled(true);
	}

	@Override
	public final void a(byte[] responseBody) {
		String responseData = new String(responseBody);
		Gson gson = new Gson();
		FindMIUIMode fm;
		try {
			fm = gson.fromJson(responseData, FindMIUIMode.class);
		} catch (JsonSyntaxException e1) {
			DialogHelper.showAlertDialog(this.activity, "解析失败,请重试");
			return;
		}
		if (fm == null) {
			DialogHelper.showAlertDialog(this.activity, "获取数据失败");
			return;
		}
		if (fm.getResult() == 1) {
			// fourPopState is 1 only after onWindowFocusChanged has shown the tip popup. In that
			// case the user is led on to EdriveMainUI, and five_setup is set to "0", which also
			// unblocks the back and message taps.
			if (this.activity.fourPopState == 1) {
				new AlertDialog.Builder(this.activity)
						.setTitle("提示")
						.setNegativeButton("确定", new OpenEdriveDialogListener(this))
						.setCancelable(false)
						.setMessage("添加成功，现在去体验随行蜜书")
						.create().show();
				UserDataStore.putString2(this.activity, "five_setup", "0");
			} else {
				Toast.makeText(this.activity, "添加成功", Toast.LENGTH_SHORT).show();
			}
			this.activity.canAdd = false;
			this.activity.addButtonText.setText("添加成功");
			this.activity.addButtonText.setTextColor(Color.GRAY);
			this.activity.addIcon.setBackgroundResource(R.drawable.old_add_fri);
		} else if (fm.getResult() == -1) {
			Toast.makeText(this.activity, "已添加成功", Toast.LENGTH_SHORT).show();
			this.activity.addIcon.setBackgroundResource(R.drawable.old_add_fri);
			this.activity.addButtonText.setText("已添加");
			this.activity.addButtonText.setTextColor(Color.GRAY);
			this.activity.canAdd = false;
		} else if (fm.getResult() == -9) {
			Toast.makeText(this.activity, "数据库异常", Toast.LENGTH_SHORT).show();
			enableAddControls();
		} else if (fm.getResult() == -10) {
			Toast.makeText(this.activity, "参数非法", Toast.LENGTH_SHORT).show();
			enableAddControls();
		}
		else if (fm.getResult() == -99) {
			new AlertDialog.Builder(this.activity).setTitle("提示")
				.setNegativeButton("确定", new OpenLoginDialogListener(this))
				.setPositiveButton("取消", new CancelDialogListener(this))
				.setMessage("会话已过期，请重新登录").create().show();
			enableAddControls();
		}
	}
}
