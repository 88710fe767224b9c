// Plain stand-in for the AMap map SDK's offline package states (com.amap.api.maps.offlinemap.OfflineMapStatus), as
// OfflineMapManager reports them in onDownload and in the states of its cities and provinces. The app checks the
// numbers 0 (downloading), 1 (unzipping), 2 (waiting), 3 (paused) and 4 (done); NOT_DOWNLOADED is the stand-in's
// own state for a package never downloaded.
package com.amap.api.maps.offlinemap;

public final class OfflineMapStatus {
	public static final int LOADING = 0;
	public static final int UNZIP = 1;
	public static final int WAITING = 2;
	public static final int PAUSE = 3;
	public static final int SUCCESS = 4;
	public static final int NOT_DOWNLOADED = -1;

	private OfflineMapStatus() {
	}
}
