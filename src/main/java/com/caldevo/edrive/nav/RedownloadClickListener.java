package com.caldevo.edrive.nav;

import android.content.DialogInterface;

import com.amap.api.maps.AMapException;

/**
 * Positive button of the update prompt. It deletes the city's data and then downloads the city
 * again by name.
 */
final class RedownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogTask owner;

    RedownloadClickListener(final UpdateDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int v) {
        // The owner chain runs UpdateDialogTask, then UpdateCheckTask, then DownloadClickListener.
        // The new download starts only if remove returns true.
        if (owner.owner.owner.activity.offlineMapManager.remove(owner.owner.owner.cityName)) {
            try {
                owner.owner.owner.activity.offlineMapManager
                        .downloadByCityName(owner.owner.owner.cityName);
            } catch (final AMapException e) {
                e.printStackTrace();
            }
        }
    }
}
