/*
 * Uses FragmentReport's shared media player: it sets the player's source from the download result,
 * then starts an asynchronous prepare.
 */
package com.caldevo.mi.report;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;
import java.io.IOException;

/**
 * Receives the download outcome for an item's audio: a saved file plays from the cache, otherwise
 * the remote address is streamed. Playback starts in the listener AudioClickListener set.
 */
final class AudioDownloadHandler implements DownloadCallback {

    /**
     * The cache file and URL are the ones the download was started with, kept until the result
     * arrives.
     */
    AudioDownloadHandler(FragmentReport report, File cacheFile, String url) {
        this.report = report;
        this.cacheFile = cacheFile;
        this.url = url;
    }

    @Override
    public final void onDownloadResult(int result) {
        try {
            // 1 means the file was saved locally; otherwise stream from the remote URL
            if (result == 1) {
                report.mediaPlayer.setDataSource(report, Uri.parse(cacheFile
                        .getAbsoluteFile().toString()));
            } else {
                // The remote case uses the plain String overload, while the cache case goes
                // through the context and a Uri.
                report.mediaPlayer.setDataSource(url);
            }
            report.mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
            // An IllegalStateException, such as from a player that already holds a source, is only
            // logged and nothing plays.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private final FragmentReport report;
    private final File cacheFile;
    private final String url;
}
