/*
 * Plain holder for one cached route: start and end names, addresses, coordinates and a time
 * string. The fields are package-private so RouteLineDao fills them directly, and the addresses
 * have no accessors.
 */
package com.caldevo.edrive.cache;

public final class RouteLine {
	/**
	 * time is the CTime column read as text. When it is null on save, the table default fills it
	 * in.
	 */
	String startName, startAddress, endName, endAddress, time;
	/**
	 * Unset coordinates stay 0.0.
	 */
	double startLat, startLon, endLat, endLon;

	public final String getStartName() {
		return startName;
	}

	public final void setStartName(String startName) {
		this.startName = startName;
	}

	public final void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public final double getStartLat() {
		return startLat;
	}

	public final void setEndName(String endName) {
		this.endName = endName;
	}

	public final void setStartLon(double startLon) {
		this.startLon = startLon;
	}

	public final double getStartLon() {
		return startLon;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setEndLat(double endLat) {
		this.endLat = endLat;
	}

	public final String getEndName() {
		return endName;
	}

	public final void setEndLon(double endLon) {
		this.endLon = endLon;
	}

	public final double getEndLat() {
		return endLat;
	}

	public final double getEndLon() {
		return endLon;
	}

	public final String getTime() {
		return time;
	}

}
