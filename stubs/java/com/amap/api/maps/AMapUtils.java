// Plain stand-in for the AMap map SDK's utilities (com.amap.api.maps.AMapUtils): the distance between two positions.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
	private AMapUtils() {
	}

	/** Great-circle (haversine) distance in metres on a sphere of radius 6371 km. */
	public static float calculateLineDistance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLon = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (float) (2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h))));
	}
}
