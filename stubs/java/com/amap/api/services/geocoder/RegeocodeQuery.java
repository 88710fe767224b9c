// Plain stand-in for the AMap search SDK's reverse-geocoding request (com.amap.api.services.geocoder.RegeocodeQuery):
// a point, a search radius in metres and the coordinate type (GeocodeSearch.AMAP or GPS); the stand-in answers
// with the nearest place of its list whatever the radius and type.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;
	private final float radius;
	private final String latLonType;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
		this.latLonType = latLonType;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
