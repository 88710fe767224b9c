package com.caldevo.mi.msg;

import android.view.View;

/**
 * Sends the current message as type 2 on click.
 */
final class VoiceModeClickListener implements View.OnClickListener {

    final MsgSendUI sendUi;
    VoiceModeClickListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void onClick(View v) {
        this.sendUi.sendMessage(2);
    }
}
