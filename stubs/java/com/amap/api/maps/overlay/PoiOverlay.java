// Plain stand-in for the AMap map SDK's place overlay (com.amap.api.maps.overlay.PoiOverlay): one marker per place
// (title = name, snippet = address) on the AMap; zoomToSpan() moves the camera to show them all.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
	private static final int PADDING = 50;

	private final AMap map;
	private final List<PoiItem> pois;
	private final List<Marker> markers = new ArrayList<Marker>();

	public PoiOverlay(AMap map, List<PoiItem> pois) {
		this.map = map;
		this.pois = pois != null ? pois : new ArrayList<PoiItem>();
	}

	public void addToMap() {
		for (PoiItem poi : pois) {
			markers.add(map.addMarker(new MarkerOptions().position(position(poi)).title(poi.getTitle())
					.snippet(poi.getSnippet())));
		}
	}

	public void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	public void zoomToSpan() {
		if (pois.isEmpty()) {
			return;
		}
		if (pois.size() == 1) {
			map.moveCamera(CameraUpdateFactory.changeLatLng(position(pois.get(0))));
			return;
		}
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (PoiItem poi : pois) {
			builder.include(position(poi));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING));
	}

	private static LatLng position(PoiItem poi) {
		return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
	}
}
