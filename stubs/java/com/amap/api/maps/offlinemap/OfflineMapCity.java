// Plain stand-in for the AMap map SDK's offline city package (com.amap.api.maps.offlinemap.OfflineMapCity): city
// name, package size in bytes, completion (0 to 100), state (OfflineMapStatus) and package file name.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity extends OfflineMapPackage {
	private String city;

	public OfflineMapCity() {
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
