/*
 * Asks for confirmation before logging out. It shows an alert whose negative button, labelled as
 * the confirm choice, goes to LogoutConfirmListener, and whose positive button goes to
 * LogoutCancelListener.
 */
package com.caldevo.mi.me;

import android.app.AlertDialog;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final SettingsUI settings;

    LogoutClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(settings)
                .setTitle("提示")
                .setNegativeButton("确定", new LogoutConfirmListener(this))
                .setPositiveButton("取消", new LogoutCancelListener(this))
                .setMessage("确定要注销登录吗？")
                .create().show();
    }
}
