// Plain stand-in for the AMap map SDK's camera move (com.amap.api.maps.CameraUpdate), made by CameraUpdateFactory
// and applied by AMap.moveCamera: a new centre, a new zoom level, both, or bounds to show whole.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	final LatLng target;
	final float zoom;
	final LatLngBounds bounds;
	final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}
}
