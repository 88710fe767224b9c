/*
 * Reacts to a Umeng update check by its status. Status 0 opens Umeng's update dialog with the
 * response, and 1 shows a toast that the current version, from VersionUtil, is already the latest.
 * Status 2 shows a toast that there is no Wi-Fi and updates happen only over Wi-Fi, 3 shows a
 * toast that the check timed out, and any other status does nothing.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResponseHandler implements UmengUpdateListener {
    private final Context context;

    UpdateResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.context, updateResponse);
                return;
            case 1:
                Toast.makeText(this.context, "当前版本" + VersionUtil.getVersionName(this.context) + "已是最新版本", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(this.context, "升级检查访问超时", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
