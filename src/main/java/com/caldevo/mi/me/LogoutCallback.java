/*
 * Handles the server reply to a logout started from settings. a() shows the logout dialog, and the
 * two-argument a() dismisses it and alerts with a timeout or a network message. a(byte[])
 * dismisses it and parses the body as a BaseResult. Result 1 clears local user data, releases
 * VoipHelper, opens LoginMainUI and closes settings. -1 and -10 show toasts, and -99 asks the user
 * to log in again.
 */
package com.caldevo.mi.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.caldevo.mi.LoginMainUI;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.caldevo.voip.VoipHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class LogoutCallback extends com.b.a.a.h {
    final SettingsUI settings;

    LogoutCallback(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void a() {
        settings.logoutDialog.show();
    }

    @Override
    public final void a(int statusCode, Throwable error) {
        settings.logoutDialog.dismiss();
        if(error instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(settings, "注销失败：服务器超时");
        } else {
            DialogHelper.showAlertDialog(settings, "注销失败：网络错误");
        }
    }

    @Override
    public final void a(byte[] responseBody) {
        settings.logoutDialog.dismiss();
        String vdoResult = new String(responseBody);
        Gson gson = new Gson();
        BaseResult mBaseResult = null;
        try {
            mBaseResult = gson.fromJson(vdoResult, BaseResult.class);
        } catch(JsonSyntaxException e) {
            DialogHelper.showAlertDialog(settings, "注销失败：解析错误");
            return;
        }
        // A null parse, as Gson gives for an empty body, gets a generic failure alert.
        if(mBaseResult == null) {
            DialogHelper.showAlertDialog(settings, "注销失败");
        } else if(mBaseResult.getResult() == 1) {
            // Local data is cleared and the VoIP helper released before the login screen starts
            // and settings finishes.
            SettingsUI.clearUserData(settings);
            VoipHelper.getInstance().release();
            Intent intent = new Intent(settings, LoginMainUI.class);
            intent.addFlags(67108864);
            settings.startActivity(intent);
            settings.finish();
            settings.sendBroadcast(new Intent("com.caldevo.mi.action.exit"));
        } else if(mBaseResult.getResult() == -1) {
            Toast.makeText(settings, "注销失败，Session无效", Toast.LENGTH_SHORT)
                    .show();
        } else if(mBaseResult.getResult() == -99) {
            // The negative button carries the confirm label and leads to the normal login screen.
            // The positive button only closes the alert.
            new AlertDialog.Builder(settings).setTitle("提示")
                    .setNegativeButton("确定", new LogoutSessionExpiredListener(this))
                    .setPositiveButton("取消", new LogoutSessionCancelListener(this))
                    .setMessage("会话已过期，请重新登录").create().show();
        } else if(mBaseResult.getResult() == -10) {
            // Result codes other than 1, -1, -99 and -10 end with the dialog closed and no
            // message.
            Toast.makeText(settings, "注销失败，参数非法", Toast.LENGTH_SHORT).show();
        }
    }
}
