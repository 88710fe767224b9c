package com.caldevo.mi.msg;

import android.view.Gravity;
import android.view.View;

final class AttachMenuOpenListener implements View.OnClickListener {

    final MsgSendUI sendUi;
    AttachMenuOpenListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void onClick(View v) {
        // Shows voiceMenu at the bottom centre of cameraButton's window. Unlike PopupOpenListener,
        // it leaves the keyboard open.
        this.sendUi.voiceMenu.showAtLocation(this.sendUi.cameraButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
