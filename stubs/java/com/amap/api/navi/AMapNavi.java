// Plain stand-in for the AMap navigation SDK's navigator (com.amap.api.navi.AMapNavi), one per process.
// setAMapNaviListener adds a listener (once; removeAMapNaviListener takes it off). calculateDriveRoute(from, to,
// wayPoints, strategy) makes a straight-line path: the first start point, the way points in order, the first end
// point; its length is the sum of the great-circle (haversine) lengths of the legs in metres, its time that length
// driven at 36 km/h (10 m/s) in seconds, whatever the strategy. The path becomes getNaviPath() and every listener
// gets onCalculateRouteSuccess() on the main thread. With no start or no end point, or a latitude/longitude out of
// range, every listener gets onCalculateRouteFailure(ERROR_POINTS) instead and getNaviPath() is null. Either
// way calculateDriveRoute returns true (the request was taken).
// For tests: the static reset() forgets every listener and the last path.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int DrivingSaveMoney = 1;
	public static final int DrivingShortDistance = 2;
	public static final int DrivingNoExpressways = 3;
	public static final int DrivingFastestTime = 4;
	public static final int DrivingAvoidCongestion = 5;

	/** Failure code: a start or end point is missing or out of range. */
	public static final int ERROR_POINTS = 3;

	/** Speed the path's time is reckoned at, in metres per second (36 km/h). */
	private static final double SPEED = 10.0;

	private static AMapNavi instance;

	private final Context context;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private AMapNaviPath naviPath;

	private AMapNavi(Context context) {
		this.context = context;
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		synchronized (listeners) {
			if (listener != null && !listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public static synchronized void reset() {
		if (instance != null) {
			synchronized (instance.listeners) {
				instance.listeners.clear();
			}
			instance.naviPath = null;
		}
	}

	public AMapNaviPath getNaviPath() {
		return naviPath;
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			int strategy) {
		List<NaviLatLng> points = new ArrayList<NaviLatLng>();
		boolean valid = from != null && !from.isEmpty() && to != null && !to.isEmpty();
		if (valid) {
			points.add(from.get(0));
			if (wayPoints != null) {
				points.addAll(wayPoints);
			}
			points.add(to.get(0));
			for (NaviLatLng p : points) {
				valid &= p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
			}
		}
		if (!valid) {
			naviPath = null;
			notifyListeners(false);
			return true;
		}
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += AMapUtils.calculateLineDistance(
					new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
					new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
		}
		int metres = (int) Math.round(length);
		naviPath = new AMapNaviPath(points, metres, (int) Math.round(length / SPEED), strategy);
		notifyListeners(true);
		return true;
	}

	private void notifyListeners(final boolean success) {
		final List<AMapNaviListener> targets;
		synchronized (listeners) {
			targets = new ArrayList<AMapNaviListener>(listeners);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : targets) {
					if (success) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(ERROR_POINTS);
					}
				}
			}
		});
	}
}
