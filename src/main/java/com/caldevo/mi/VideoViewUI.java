/*
 * Full-screen video player. onCreate reads the "flag" and "videopath" extras, and the close button
 * is shown only in repeat mode. A video whose file name already exists in the local cache folder
 * plays from there. Otherwise FileDownloader fetches it into that folder, and VideoFetchCallback
 * plays either the cached file or the original path. Prepared, completion and error listeners then
 * drive the loading view, looping and the replay view.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.galnevo.download.FileDownloader;

import java.io.File;

public class VideoViewUI extends Activity
{
    VideoView videoView;
    ImageView replayView;
    View loadingView;
    String videoPath = "";
    String playMode;
    private Button closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.videoview);
        playMode = getIntent().getStringExtra("flag");
        loadingView = findViewById(R.id.cd_loading);
        videoView = (VideoView) findViewById(R.id.CookimePlayer);
        replayView = (ImageView) findViewById(R.id.replay);
        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new VideoCloseClickListener(this));
        // A null or any non-"repeat" flag hides the close button, leaving back as the way out.
        if (playMode == null || !playMode.equals("repeat"))
        {
            closeButton.setVisibility(View.GONE);
        }
        videoPath = getIntent().getStringExtra("videopath");
        // A null or empty path skips loading and the media listeners, so the player has no source.
        if (videoPath != null && !videoPath.equals(""))
        {
            // The cache name is the part after the last '/': "a/b/clip.mp4" maps to
            // caldevo/mi/cache/clip.mp4 on external storage. A path with no '/' gives lastIndexOf
            // -1, so the whole string is used.
            File f = new File(Environment.getExternalStorageDirectory() + "/caldevo/mi/cache/" + videoPath.substring(videoPath.lastIndexOf("/") + 1));

            if (f.exists())
            {
                videoView.setVideoURI(Uri.parse(f.getAbsoluteFile().toString()));
            } else
            {
                // The download goes into the same folder f points to, so the next open of this
                // video finds the file and skips the download.
                FileDownloader.download(videoPath, Environment.getExternalStorageDirectory() + "/caldevo/mi/cache", new VideoFetchCallback(this, f));
            }
            videoView.requestFocus();
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            // The listeners are attached on both branches, after the source is set or the download
            // has been started.
            videoView.setOnErrorListener(new VideoErrorListener(this));
        }
        replayView.setOnClickListener(new ReplayClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy and stops the player whether or not a video was ever set.
        videoView.stopPlayback();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        videoView.resume();
    }
}
