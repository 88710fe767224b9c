/*
 * Update button handler for a downloaded city. Each click starts a new thread running
 * UpdateCheckTask, and that task stores the manager's answer in updated.
 */
package com.caldevo.edrive.nav;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {

    final OfflineMapActivity activity;
    /**
     * Written by UpdateCheckTask on its worker thread and read afterwards by UpdateDialogTask on
     * the UI thread.
     */
    boolean updated;
    String cityName;

    public DownloadClickListener(final OfflineMapActivity activity, final String cityName) {
        this.activity = activity;
        this.updated = false;
        this.cityName = cityName;
    }

    @Override
    public final void onClick(final View v) {
        (new Thread(new UpdateCheckTask(this))).start();
    }
}
