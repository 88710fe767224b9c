/*
 * Redraws the recording icon every 200 ms from the number controller.recorder.a() returns, as long
 * as the controller's state is 1. It reads controller.icon without a null check, so it relies on
 * start posting message 2 only when an icon exists.
 */
package com.caldevo.mi.util;

import android.os.Handler;
import android.os.Message;

import com.caldevo.mi.R;

final class IconHandler extends Handler {
    final AudioRecordController controller;

    IconHandler(AudioRecordController controller) {
        this.controller = controller;
    }

    public final void handleMessage(Message message) {
        if (controller.state == 1) {
            super.handleMessage(message);
            int volume = (int) controller.recorder.a();
            new StringBuilder("v=").append(volume).toString();
            // The value is truncated to int. Values 142 to 148 pick v0 to v6 in order, and any
            // other value shows v0.
            switch (volume) {
            case 142:
                controller.icon.setImageResource(R.drawable.v0);
                break;
            case 143:
                controller.icon.setImageResource(R.drawable.v1);
                break;
            case 144:
                controller.icon.setImageResource(R.drawable.v2);
                break;
            case 145:
                controller.icon.setImageResource(R.drawable.v3);
                break;
            case 146:
                controller.icon.setImageResource(R.drawable.v4);
                break;
            case 147:
                controller.icon.setImageResource(R.drawable.v5);
                break;
            case 148:
                controller.icon.setImageResource(R.drawable.v6);
                break;
            default:
                controller.icon.setImageResource(R.drawable.v0);
            }
            // Reposting with what 2 keeps the loop going, and it is the message that stop removes.
            controller.iconHandler.sendMessageDelayed(controller.iconHandler.obtainMessage(2), 200);
        }
    }
}
