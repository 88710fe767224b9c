// Plain stand-in for the AMap navigation SDK's route overlay (com.amap.api.navi.view.RouteOverLay): draws a route
// (AMapNaviPath) on an AMap as a start marker ("起点") and an end marker ("终点") and keeps its points;
// zoomToSpan() moves the camera to show the whole route. addToMap() replaces what it drew before.
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
	private static final int PADDING = 50;

	private final AMap map;
	private AMapNaviPath path;
	private final List<Marker> markers = new ArrayList<Marker>();

	public RouteOverLay(AMap map, AMapNaviPath path) {
		this.map = map;
		this.path = path;
	}

	public void setRouteInfo(AMapNaviPath path) {
		this.path = path;
	}

	/**
	 * This stub draws only the start and end markers and no line between them, unlike the AMap
	 * navigation SDK's RouteOverLay, which also draws the route itself on the map as a line.
	 */
	public void addToMap() {
		removeFromMap();
		if (path == null || path.getCoordList().isEmpty()) {
			return;
		}
		markers.add(map.addMarker(new MarkerOptions().position(latLng(path.getStartPoint())).title("起点")));
		markers.add(map.addMarker(new MarkerOptions().position(latLng(path.getEndPoint())).title("终点")));
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	public void zoomToSpan() {
		if (path == null || path.getCoordList().isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (NaviLatLng p : path.getCoordList()) {
			builder.include(latLng(p));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING));
	}

	private static LatLng latLng(NaviLatLng p) {
		return new LatLng(p.getLatitude(), p.getLongitude());
	}
}
