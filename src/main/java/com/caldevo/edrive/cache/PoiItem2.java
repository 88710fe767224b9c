/*
 * Read-only from outside the package: the constructor sets the title and coordinates, and only
 * getters are public. lat and lon are plain doubles.
 */
package com.caldevo.edrive.cache;

/**
 * One row of T_RoutePoint: a picked route point by its title (the primary key) and coordinates.
 */
public final class PoiItem2 {
	String title;
	double lat, lon;

	public PoiItem2(String title, double lat, double lon) {
		this.title = title;
		this.lat = lat;
		this.lon = lon;
	}

	public final String getTitle() {
		return title;
	}

	public final double getLat() {
		return lat;
	}

	public final double getLon() {
		return lon;
	}
}
