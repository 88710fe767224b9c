package com.caldevo.edrive.nav;

/**
 * Runs on a background thread started by DownloadClickListener. It asks the manager whether the
 * city has an update, then posts UpdateDialogTask to the UI thread. If any exception is thrown, no
 * dialog appears.
 */
final class UpdateCheckTask implements Runnable {

    final DownloadClickListener owner;

    UpdateCheckTask(final DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.updated = owner.activity.offlineMapManager.updateOfflineCityByName(owner.cityName);
            owner.activity.runOnUiThread(new UpdateDialogTask(this));

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
