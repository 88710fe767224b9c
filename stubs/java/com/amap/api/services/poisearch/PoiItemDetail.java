// Plain stand-in for the AMap search SDK's place detail (com.amap.api.services.poisearch.PoiItemDetail). The app
// only receives it in OnPoiSearchListener.onPoiItemDetailSearched, which this stand-in never calls (no detail
// search is asked for).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(String poiId, LatLonPoint point, String title, String snippet) {
		super(poiId, point, title, snippet);
	}
}
