/*
 * Counts the recording's seconds, once per second, and writes n/60秒 to the controller's label
 * while state is 1.
 */
package com.caldevo.mi.util;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final AudioRecordController controller;

    TimerHandler(AudioRecordController audioRecordController) {
        this.controller = audioRecordController;
    }

    public final void handleMessage(Message message) {
        if (this.controller.state == 1) {
            super.handleMessage(message);
            // start sends the first tick at once, so the label reads 1/60秒 immediately.
            // elapsedSeconds reaches 60 about 59 s later, and the next tick stops both loops and
            // sets state 0. The recorder itself is left for stop() to end.
            if (controller.elapsedSeconds == 60) {
                this.controller.timerHandler.removeMessages(0);
                this.controller.iconHandler.removeMessages(2);
                this.controller.state = 0;
                return;
            }
            this.controller.timerHandler.sendMessageDelayed(this.controller.timerHandler.obtainMessage(0), 1000);
            AudioRecordController audioRecordController = this.controller;
            audioRecordController.elapsedSeconds = audioRecordController.elapsedSeconds + 1;
            if (this.controller.timerText != null) {
                this.controller.timerText.setText(new StringBuilder(String.valueOf(this.controller.elapsedSeconds)).append("/60秒").toString());
            }
        }
    }
}
