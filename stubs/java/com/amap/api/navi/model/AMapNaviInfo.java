// Plain stand-in for the AMap navigation SDK's guidance update (com.amap.api.navi.model.AMapNaviInfo), which the
// stand-in's AMapNavi hands to AMapNaviListener.onNaviInfoUpdated during a guidance: the distance (metres) and time
// (seconds) left of the path.
package com.amap.api.navi.model;

public class AMapNaviInfo {
	private final int pathRetainDistance;
	private final int pathRetainTime;

	public AMapNaviInfo(int pathRetainDistance, int pathRetainTime) {
		this.pathRetainDistance = pathRetainDistance;
		this.pathRetainTime = pathRetainTime;
	}

	public int getPathRetainDistance() {
		return pathRetainDistance;
	}

	public int getPathRetainTime() {
		return pathRetainTime;
	}
}
