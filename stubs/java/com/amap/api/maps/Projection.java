// Plain stand-in for the AMap map SDK's projection (com.amap.api.maps.Projection): converts between positions and
// pixels of the map view, in Web Mercator with a 256-pixel world at zoom 0, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng latLng) {
		CameraPosition c = map.getCameraPosition();
		double scale = worldSize(c.zoom);
		double x = (worldX(latLng.longitude) - worldX(c.target.longitude)) * scale + map.viewWidth() / 2.0;
		double y = (worldY(latLng.latitude) - worldY(c.target.latitude)) * scale + map.viewHeight() / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		CameraPosition c = map.getCameraPosition();
		double scale = worldSize(c.zoom);
		double x = worldX(c.target.longitude) + (point.x - map.viewWidth() / 2.0) / scale;
		double y = worldY(c.target.latitude) + (point.y - map.viewHeight() / 2.0) / scale;
		return new LatLng(latitudeOf(y), x * 360 - 180);
	}

	static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	/** Longitude as a fraction of the world's width, 0 at 180° W. */
	static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	/** Latitude as a fraction of the world's height, 0 at the top (about 85° N). */
	static double worldY(double latitude) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	static double latitudeOf(double y) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
	}
}
