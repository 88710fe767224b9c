package com.caldevo.mi;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;

/**
 * Chooses what the player plays once the download attempt ends.
 */
final class VideoFetchCallback implements DownloadCallback
{

    final VideoViewUI videoUI;
    private final File cacheFile;

    VideoFetchCallback(VideoViewUI videouiui, File file)
    {
        videoUI = videouiui;
        cacheFile = file;
    }

    @Override
    public final void onDownloadResult(int state)
    {
        // 1 means the file was saved to the cache; otherwise stream from the original path
        if (state == 1)
        {
            videoUI.videoView.setVideoURI(Uri.parse(cacheFile.getAbsoluteFile().toString()));
        } else
        {
            // Falls back to the original path, e.g. streaming the remote file.
            videoUI.videoView.setVideoPath(videoUI.videoPath);
        }
    }
}
