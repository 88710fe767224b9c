/*
 * Handles a tap in the voiceMenu popup. The menu is dismissed first, and only the btn_pick_photo
 * id opens a report confirmation dialog, whose confirm button runs ReportConfirmListener.
 */
package com.caldevo.mi.msg;

import android.app.AlertDialog;
import android.view.View;

import com.caldevo.mi.R;

final class ReportClickListener implements View.OnClickListener {

    final MsgSendUI sendUi;
    ReportClickListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void onClick(View v) {

        this.sendUi.voiceMenu.dismiss();

        switch(v.getId()) {
            // Any other id only dismisses the menu.
            case R.id.btn_pick_photo:

                AlertDialog dialog = new AlertDialog.Builder(this.sendUi)
                        .setTitle("提示")
                        .setNegativeButton("确定", new ReportConfirmListener(this))
                        .setPositiveButton("取消", new ReportCancelListener(this))
                        .setMessage("他的行为已经严重骚扰到你或者违反了国家法律法规。")
                        .create();
                dialog.show();
                break;
        }
    }
}
