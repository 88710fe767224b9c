// Plain stand-in for the AMap map SDK's UI settings (com.amap.api.maps.UiSettings): which controls the map shows.
// The stand-in draws no controls; it keeps the settings.
package com.amap.api.maps;

public final class UiSettings {
	private boolean myLocationButtonEnabled;
	private boolean zoomControlsEnabled = true;
	private int zoomPosition;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
	}

	public int getZoomPosition() {
		return zoomPosition;
	}
}
