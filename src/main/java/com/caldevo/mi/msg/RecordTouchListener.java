/*
 * Ends a recording started by RecordLongClickListener. Releasing while the button is still pressed
 * stops the recorder, hides the overlay and sends the message as type 1. Moving until the button
 * is no longer pressed stops the recorder without sending.
 */
package com.caldevo.mi.msg;

import android.view.MotionEvent;
import android.view.View;

final class RecordTouchListener implements View.OnTouchListener {

    final MsgSendUI sendUi;
    RecordTouchListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP && this.sendUi.holdToTalkButton.isPressed()) {// 发送消息

            // The isBlogAttached check on both paths stops the recorder only once, and only if one
            // was created.
            if (this.sendUi.isBlogAttached) { // 已经创建文件
                this.sendUi.isBlogAttached = false;
                this.sendUi.recorder.stop(); // 停止
                this.sendUi.recorder = null; // 消除引用
                this.sendUi.audioLayout.setVisibility(View.GONE); // 消除图层

                this.sendUi.sendMessage(1); // 发送
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !this.sendUi.holdToTalkButton.isPressed()) {// 取消发送

            if (this.sendUi.isBlogAttached) { // 已经创建文件
                this.sendUi.isBlogAttached = false;
                this.sendUi.recorder.stop(); // 停止
                this.sendUi.recorder = null; // 消除引用
                this.sendUi.audioLayout.setVisibility(View.GONE); // 消除图层
            }
        }

        // Returning false lets the button keep its own touch handling, which updates the pressed
        // state these isPressed checks read.
        return false;
    }
}
