// Plain stand-in for the AMap map SDK's camera position (com.amap.api.maps.model.CameraPosition): the position at the
// centre of the map view, the zoom level (3 to 20), tilt and bearing.
package com.amap.api.maps.model;

public final class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}

	@Override
	public String toString() {
		return "target=" + target + ", zoom=" + zoom;
	}
}
