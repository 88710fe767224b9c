// Plain stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation): an android.location.Location
// with the city, address and road of the place, and an error (code 0 for a good fix). Made by
// LocationManagerProxy.feedLocation / feedLocationError.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String city;
	private String address;
	private String road;
	private AMapLocException exception = new AMapLocException(0, "success");

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRoad() {
		return road;
	}

	public void setRoad(String road) {
		this.road = road;
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public void setAMapException(AMapLocException exception) {
		this.exception = exception;
	}
}
