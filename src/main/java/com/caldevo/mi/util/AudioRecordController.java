/*
 * Ties a recorder to an output file and to two UI updaters that share this object's fields. start
 * sets state to 1 and sends message 0 to TimerHandler and message 2 to IconHandler, and each
 * handler reposts itself while state stays 1. stop clears state, removes both pending messages and
 * resets the icon and the seconds label, and it can be called whether or not start ran.
 */
package com.caldevo.mi.util;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevo.mi.R;

import java.io.File;
import java.io.IOException;

public final class AudioRecordController {
    com.buihha.audiorecorder.c recorder;
    ImageView icon = null;
    TextView timerText = null;
    int elapsedSeconds = 0;
    int state = 0;
    Handler timerHandler = new TimerHandler(this);
    Handler iconHandler = new IconHandler(this);
    private File outputFile;

    public AudioRecordController(File file, ImageView imageView, TextView timerText) {
        this.outputFile = file;
        this.icon = imageView;
        this.timerText = timerText;
    }

    public final void start() {
        // With no output file, start does nothing. If the recorder call throws, state and messages
        // are left as they were, so no new ticking begins.
        if (this.outputFile != null) {
            if (this.recorder == null) {
                this.recorder = new com.buihha.audiorecorder.c();
            }
            try {
                this.recorder.a(this.outputFile.getAbsolutePath());
                this.state = 1;
                this.elapsedSeconds = 0;
                this.timerHandler.sendEmptyMessage(0);
                if (this.icon != null) {
                    this.iconHandler.sendEmptyMessage(2);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void stop() {
        if (this.recorder != null) {
            this.recorder.b();
        }
        // Dropped so that the next start builds a fresh recorder.
        this.recorder = null;
        this.timerHandler.removeMessages(0);
        this.iconHandler.removeMessages(2);
        this.state = 0;
        new StringBuilder("总时长：").append(this.elapsedSeconds).toString();
        if (this.icon != null) {
            this.icon.setImageResource(R.drawable.v0);
        }
        if (this.timerText != null) {
            this.timerText.setText("0/60秒");
        }
    }
}
