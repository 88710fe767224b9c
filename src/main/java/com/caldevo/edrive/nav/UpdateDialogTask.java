package com.caldevo.edrive.nav;

import android.app.AlertDialog;

import com.caldevo.mi.util.DialogHelper;

/**
 * Runs on the UI thread after UpdateCheckTask has stored its result. If an update exists, it asks
 * whether to download again, with RedownloadClickListener on yes and DismissClickListener on no.
 * Otherwise it tells the user the data is already current.
 */
final class UpdateDialogTask implements Runnable {

    final UpdateCheckTask owner;

    UpdateDialogTask(final UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.updated) {
            new AlertDialog.Builder(owner.owner.activity)
                    .setTitle("提示")
                    .setMessage("发现新版本，是否重新下载最新的数据包?")
                    .setPositiveButton("是", new RedownloadClickListener(this))
                    .setNegativeButton("否", new DismissClickListener(this))
                    .show();
        } else DialogHelper.showAlertDialog(owner.owner.activity, "当前已是最新版本");
    }
}
