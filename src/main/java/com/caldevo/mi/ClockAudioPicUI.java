/*
 * Shows a reminder's picture and plays its audio. Each is taken from the cache folder when a file
 * named after the URL's last path segment exists there, and otherwise from the URL itself.
 * onCreate reads both extras, attaches the prepared, completion and close listeners, and starts an
 * asynchronous prepare. It never calls start, so playback is left to those listeners. The player
 * field is shared with them and is released in onDestroy.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageView;

import com.c.a.b.f_2;

import java.io.File;
import java.io.IOException;

/**
 * A reminder's alarm (see push.TriggClockReceiver): shows its picture ("picUrl") and plays its
 * audio ("audioUrl") over and over until closed. Each comes from the cache folder when
 * services.SetClockRemindHandler has downloaded it there, else from its URL.
 */
public class ClockAudioPicUI extends Activity
{
    /**
     * Null when no audio extra was given, and null again once onDestroy has released it.
     */
    MediaPlayer player;

    /**
     * The cached copy of url (named after the text after its last "/"), or null.
     */
    private static File cached(String url)
    {
        // A URL with no "/" gives lastIndexOf -1, and the +1 then makes the whole URL the file
        // name. For example ".../a/b.mp3" maps to cache/b.mp3, so two URLs ending in the same name
        // share one cached file.
        File file = new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/"
                + url.substring(url.lastIndexOf("/") + 1));
        return file.exists() ? file : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clock_audio_pic);
        ImageView picture = (ImageView) findViewById(R.id.clock_pic);
        String picUrl = getIntent().getStringExtra("picUrl");
        // An absent or empty extra skips the picture entirely and leaves the ImageView as the
        // layout defines it.
        if (picUrl != null && !picUrl.equals(""))
        {
            File file = cached(picUrl);
            if (file != null)
            {
                picture.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else
            {
                f_2.a().a(picUrl, picture);
            }
        }
        String audioUrl = getIntent().getStringExtra("audioUrl");
        if (audioUrl != null && !audioUrl.equals(""))
        {
            File file = cached(audioUrl);
            // The player is created before setDataSource can fail, so onDestroy releases it even
            // then.
            player = new MediaPlayer();
            player.setOnPreparedListener(new ClockAudioPicPreparedListener(this));
            player.setOnCompletionListener(new ClockAudioPicCompletionListener(this));
            try
            {
                player.setDataSource(file != null ? file.getAbsolutePath() : audioUrl);
                // prepareAsync returns at once. If setDataSource throws, this call is skipped and
                // the player is never prepared, so nothing plays.
                player.prepareAsync();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        findViewById(R.id.clock_close).setOnClickListener(new ClockAudioPicFinishListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Screens opened without an audio extra never created a player.
        if (player != null)
        {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
