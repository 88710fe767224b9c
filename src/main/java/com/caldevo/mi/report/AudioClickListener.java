package com.caldevo.mi.report;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.model.HelpItem;
import com.galnevo.download.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * Plays an item's audio from a cache file named by the URL's last path segment. For example,
 * .../x/b.amr maps to /caldevo/mi/cache/b.amr on external storage, and a string with no "/" is used
 * whole. One MediaPlayer is shared by the screen and reset before each use.
 */
final class AudioClickListener implements View.OnClickListener, MediaPlayer.OnPreparedListener {

    AudioClickListener(HelpItemAdapter helpItemAdapter, HelpItem helpItem) {
        adapter = helpItemAdapter;
        item = helpItem;
    }

    public final void onClick(View v) {
        FragmentReport report = adapter.report;
        String filePath = item.getAudio();

        if (report.mediaPlayer == null)
            report.mediaPlayer = new MediaPlayer();
        else {
            report.mediaPlayer.reset();
        }

        File file = new File(Environment.getExternalStorageDirectory()
                + "/caldevo/mi/cache/" + filePath.substring(filePath
                        .lastIndexOf("/") + 1));
        // If the file is cached, it is set as the data source and prepared asynchronously.
        // Otherwise it is downloaded into the cache directory, and AudioDownloadHandler gets the
        // target file and the URL.
        if (file.exists()) {
            try {
                report.mediaPlayer.setDataSource(report, Uri.parse(file
                        .getAbsoluteFile()
                        .toString()));

                report.mediaPlayer
                        .prepareAsync();
            } catch (IllegalArgumentException e) {
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileDownloader.download(filePath, Environment
                    .getExternalStorageDirectory()
                    + "/caldevo/mi/cache",
                    new AudioDownloadHandler(report, file, filePath));

        }
        // Playback starts in onPrepared, once prepareAsync has finished.
        report.mediaPlayer.setOnPreparedListener(this);
    }

    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    final HelpItemAdapter adapter;
    private final HelpItem item;
}
