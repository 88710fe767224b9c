// Plain stand-in for the AMap search SDK's geocoded address (com.amap.api.services.geocoder.GeocodeAddress): the
// point and the formatted address of a place found by name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
	private final LatLonPoint point;
	private final String formatAddress;

	public GeocodeAddress(LatLonPoint point, String formatAddress) {
		this.point = point;
		this.formatAddress = formatAddress;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
