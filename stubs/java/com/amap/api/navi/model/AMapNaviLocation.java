// Plain stand-in for the AMap navigation SDK's guidance position (com.amap.api.navi.model.AMapNaviLocation), which
// the stand-in's AMapNavi hands to AMapNaviListener.onLocationChange during a guidance: the point reached.
package com.amap.api.navi.model;

public class AMapNaviLocation {
	private final NaviLatLng coord;

	public AMapNaviLocation(NaviLatLng coord) {
		this.coord = coord;
	}

	public NaviLatLng getCoord() {
		return coord;
	}
}
