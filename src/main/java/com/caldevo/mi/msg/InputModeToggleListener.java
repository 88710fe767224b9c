/*
 * Switches the message composer between text input and hold-to-talk voice input, using
 * sendUi.pageIndex as the shared mode flag (0 text, 1 voice). Each click flips the flag, sets the
 * visibility of the talk button, text field, send switch and camera button, and swaps the toggle
 * icon.
 */
package com.caldevo.mi.msg;

import android.text.TextUtils;
import android.view.View;

import com.caldevo.mi.R;

final class InputModeToggleListener implements View.OnClickListener {

    final MsgSendUI sendUi;
    InputModeToggleListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void onClick(View v) {

        // Any pageIndex other than 0 is treated as voice mode, so the click moves back to text.
        if (this.sendUi.pageIndex == 0) {

            // 切换为发送语音
            this.sendUi.pageIndex = 1;

            // 显示或隐藏(需要与下面的文本布局一致)
            this.sendUi.holdToTalkButton.setVisibility(View.VISIBLE);
            this.sendUi.inputEdit.setVisibility(View.GONE);
            this.sendUi.switchButton.setVisibility(View.GONE);
            this.sendUi.cameraButton.setVisibility(View.VISIBLE);
            this.sendUi.photoButton.setImageResource(R.drawable.message_keyboard);
        } else {

            // 切换为发送文字
            this.sendUi.pageIndex = 0;

            // 显示或隐藏（需要与上面的语音布局一致）
            this.sendUi.holdToTalkButton.setVisibility(View.GONE);
            this.sendUi.inputEdit.setVisibility(View.VISIBLE);
            // On return to text mode, the send/camera pair must match the text already typed,
            // using the same rule InputTextWatcher applies on each edit: empty text shows
            // cameraButton, otherwise switchButton.
            if (TextUtils.isEmpty(this.sendUi.inputEdit.getText())) {
                this.sendUi.switchButton.setVisibility(View.GONE);
                this.sendUi.cameraButton.setVisibility(View.VISIBLE);
            } else {
                this.sendUi.switchButton.setVisibility(View.VISIBLE);
                this.sendUi.cameraButton.setVisibility(View.GONE);
            }
            this.sendUi.photoButton.setImageResource(R.drawable.message_voice);
        }
    }
}
