// Plain stand-in for the AMap search SDK's reverse-geocoded address (com.amap.api.services.geocoder.RegeocodeAddress):
// the formatted address, the city and the roads near the point.
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
	private final String formatAddress;
	private final String city;
	private final List<RegeocodeRoad> roads;

	public RegeocodeAddress(String formatAddress, String city, List<RegeocodeRoad> roads) {
		this.formatAddress = formatAddress;
		this.city = city;
		this.roads = roads;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCity() {
		return city;
	}

	public List<RegeocodeRoad> getRoads() {
		return roads;
	}
}
