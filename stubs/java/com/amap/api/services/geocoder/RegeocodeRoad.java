// Plain stand-in for the AMap search SDK's road near a reverse-geocoded point
// (com.amap.api.services.geocoder.RegeocodeRoad): its name.
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
	private final String name;

	public RegeocodeRoad(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
