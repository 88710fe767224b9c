/*
 * Starts a voice recording on a long press. It stops any playback, shows the recording overlay,
 * creates an audio file and starts an AudioRecordController on it; RecordTouchListener stops it
 * later.
 */
package com.caldevo.mi.msg;

import android.view.View;

import com.caldevo.mi.util.AudioRecordController;
import com.caldevo.mi.util.StorageUtil;

final class RecordLongClickListener implements View.OnLongClickListener {

    final MsgSendUI sendUi;
    RecordLongClickListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final boolean onLongClick(View v) {

        // 停止播放（如果有）
        if (this.sendUi.isPlaying) {
            MsgSendUI.stopPlaying(this.sendUi, null);
        }

        // 显示弹框
        this.sendUi.audioLayout.setVisibility(View.VISIBLE);

        this.sendUi.audioFile = StorageUtil.createAudioFile();
        if (this.sendUi.audioFile != null) {
            // isBlogAttached marks a running recorder. It is set only after the file was created,
            // so a null file leaves nothing to stop or send.
            this.sendUi.isBlogAttached = true;
            this.sendUi.recorder = new AudioRecordController(this.sendUi.audioFile, this.sendUi.audioIcon, this.sendUi.audioDuration);
            this.sendUi.recorder.start();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
