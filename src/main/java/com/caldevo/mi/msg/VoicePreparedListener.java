/*
 * Starts playback once a voice message's MediaPlayer is prepared, after putting an animated icon
 * on the message view on the side named by type. It then sets isPlaying and records the playing
 * view and file path in sendUi; VoiceCompletionListener clears isPlaying again.
 */
package com.caldevo.mi.msg;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.caldevo.mi.R;

final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    private final TextView textView;
    private final String type;
    private final String filePath;
    final MsgSendUI sendUi;

    VoicePreparedListener(MsgSendUI sendUi, String type, TextView textView, String filePath) {
        this.sendUi = sendUi;
        this.type = type;
        this.textView = textView;
        this.filePath = filePath;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        if (this.type.equals("toright")) {

            // The animation starts after the drawables are set, so the drawable read from slot 0
            // is the one just applied.
            this.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_voice_play_right, 0, 0, 0);

            // 开始动画
            ((AnimationDrawable) this.textView.getCompoundDrawables()[0]).start();

            mp.start();

        } else if (this.type.equals("toleft")) {

            this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chat_voice_right, 0);

            // 开始动画
            ((AnimationDrawable) this.textView.getCompoundDrawables()[2]).start();

            mp.start();
        }

        // This runs for every type string, so sendUi is marked as playing even when neither branch
        // matched.
        this.sendUi.isPlaying = true;
        this.sendUi.playingView = this.textView;
        this.sendUi.lastAudioPath = this.filePath;
    }
}
