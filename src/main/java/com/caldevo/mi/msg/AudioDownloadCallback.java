/*
 * Called by the downloader with a state code. It picks the cached file or the remote URL as the
 * data source of MsgSendUI's shared player, then starts an asynchronous prepare.
 */
package com.caldevo.mi.msg;

import android.net.Uri;

import com.galnevo.download.DownloadCallback;

import java.io.File;
import java.io.IOException;

/**
 * Plays a voice message once FileDownloader has tried to fetch it into the cache.
 */
final class AudioDownloadCallback implements DownloadCallback {

    final MsgSendUI ui;
    /**
     * The path the download was asked to save to; it is read only when the state is 1.
     */
    private final File cacheFile;
    private final String url;

    AudioDownloadCallback(MsgSendUI ui, File cacheFile, String url) {
        this.ui = ui;
        this.cacheFile = cacheFile;
        this.url = url;
    }

    @Override
    public final void onDownloadResult(int state) {
        // The player is gone when the screen closed while downloading.
        if (ui.player == null) {
            return;
        }
        // 1 means the file was saved to the cache; otherwise the remote file is streamed. The
        // listeners playAudio set start playback once the player is prepared.
        try {
            if (state == 1) {
                ui.player.setDataSource(ui, Uri.parse(cacheFile.getAbsoluteFile().toString()));
            } else {
                ui.player.setDataSource(ui, Uri.parse(url));
            }
            // Each exception below is only logged. The player is then never prepared, so that
            // message stays silent.
            ui.player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
