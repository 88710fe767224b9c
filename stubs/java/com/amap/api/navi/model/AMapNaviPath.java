// Plain stand-in for the AMap navigation SDK's route (com.amap.api.navi.model.AMapNaviPath), made by
// AMapNavi.calculateDriveRoute: the points of a straight-line path (start, way points, end), its length in metres,
// its time in seconds and the strategy asked for.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
	private final List<NaviLatLng> coordList;
	private final int allLength;
	private final int allTime;
	private final int strategy;

	public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, int strategy) {
		this.coordList = new ArrayList<NaviLatLng>(coordList);
		this.allLength = allLength;
		this.allTime = allTime;
		this.strategy = strategy;
	}

	public List<NaviLatLng> getCoordList() {
		return coordList;
	}

	public NaviLatLng getStartPoint() {
		return coordList.get(0);
	}

	public NaviLatLng getEndPoint() {
		return coordList.get(coordList.size() - 1);
	}

	public int getAllLength() {
		return allLength;
	}

	public int getAllTime() {
		return allTime;
	}

	public int getStrategy() {
		return strategy;
	}
}
