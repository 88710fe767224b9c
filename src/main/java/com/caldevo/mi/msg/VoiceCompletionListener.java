/*
 * Resets a voice message's icon when playback ends, then clears sendUi.isPlaying. The type string
 * picks the side: "toright" checks the left drawable slot and "toleft" the right slot, the same
 * slots VoicePreparedListener animates.
 */
package com.caldevo.mi.msg;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.caldevo.mi.R;

final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    private final TextView textView;
    private final String type;
    final MsgSendUI sendUi;

    VoiceCompletionListener(MsgSendUI sendUi, TextView view, String type) {
        this.sendUi = sendUi;
        this.textView = view;
        this.type = type;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        // getCompoundDrawables returns the left, top, right and bottom slots in that order, so
        // index 2 is the right drawable.
        if (this.textView.getCompoundDrawables().length > 0) {

            if (this.type.equals("toright")) {
                // The instanceof check skips views whose icon was already replaced; in that case
                // the only effect is clearing isPlaying.
                if (this.textView.getCompoundDrawables()[0] instanceof AnimationDrawable) {
                    ((AnimationDrawable) this.textView.getCompoundDrawables()[0]).stop();
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_voice_left, 0, 0, 0);
                }
            } else if (this.type.equals("toleft")) {
                if (this.textView.getCompoundDrawables()[2] instanceof AnimationDrawable) {
                    ((AnimationDrawable) this.textView.getCompoundDrawables()[2]).stop();
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chat_voice_right, 0);
                }
            }
        }

        this.sendUi.isPlaying = false;
    }
}
