// Plain stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch), answering from
// the stand-in's place list (PlaceTable) with result code 0, on the main thread:
// - getFromLocationAsyn(RegeocodeQuery) reverse-geocodes to the nearest place: within 2 km its address is the
//   formatted address and its road the one road; farther away only province, city and district are given;
// - getFromLocationNameAsyn(GeocodeQuery) lists the places whose name or address contains the name (in the city).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";
	public static final String GPS = "gps";

	/** Places farther than this from the point are not taken as its address. */
	private static final double NEAR_METRES = 2000;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Context context;
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The address is worked out at once on the calling thread from the local place list; the
	 * library's GeocodeSearch sends the query to the AMap service over the network and answers
	 * later.
	 */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		final RegeocodeResult result = new RegeocodeResult(query, reverse(query.getPoint().getLatitude(),
				query.getPoint().getLongitude()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onRegeocodeSearched(result, 0);
				}
			}
		});
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		// Matching here is a plain substring test on the calling thread, with no network request;
		// the library sends the name to the AMap geocoding service.
		List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
		String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
		if (name.length() > 0) {
			for (PlaceTable.Place p : PlaceTable.search(null, null, query.getCity())) {
				if (p.name.contains(name) || p.address.contains(name)) {
					addresses.add(new GeocodeAddress(p.point(), p.address));
				}
			}
		}
		final GeocodeResult result = new GeocodeResult(addresses);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onGeocodeSearched(result, 0);
				}
			}
		});
	}

	static RegeocodeAddress reverse(double lat, double lon) {
		PlaceTable.Place p = PlaceTable.nearest(lat, lon);
		List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
		double d = PlaceTable.distance(lat, lon, p.latitude, p.longitude);
		String formatAddress;
		// The query's radius plays no part here: 2 km is the cut-off for every query, and at most
		// one road is listed, whereas the service lists the roads it finds within the radius.
		if (d <= NEAR_METRES) {
			formatAddress = p.address;
			roads.add(new RegeocodeRoad(p.road));
		} else {
			String province = p.city.province.equals(p.city.name) ? "" : p.city.province;
			formatAddress = province + p.city.name + p.district;
		}
		return new RegeocodeAddress(formatAddress, p.city.name, roads);
	}
}
