// Plain stand-in for the AMap navigation SDK's navigator (com.amap.api.navi.AMapNavi), one per process.
// setAMapNaviListener adds a listener (once; removeAMapNaviListener takes it off). calculateDriveRoute(from, to,
// wayPoints, strategy) makes a straight-line path: the first start point, the way points in order, the first end
// point; its length is the sum of the great-circle (haversine) lengths of the legs in metres, its time that length
// driven at 36 km/h (10 m/s) in seconds, whatever the strategy. The path becomes getNaviPath() and every listener
// gets onCalculateRouteSuccess() on the main thread. With no start or no end point, or a latitude/longitude out of
// range, every listener gets onCalculateRouteFailure(ERROR_POINTS) instead and getNaviPath() is null. Either
// way calculateDriveRoute returns true (the request was taken).
// startNavi(GPSNaviMode or EmulatorNaviMode) guides along the last path (false when there is none). There is no GPS
// here, so in either mode the stand-in drives the path itself at the path's speed, in ten equal steps: every
// listener gets onStartNavi(mode) and a spoken text (onGetNavigationText) at the start, then at each step
// onLocationChange (the point reached) and onNaviInfoUpdated (distance and time left); at the end the arrival text,
// onArriveDestination() and, in emulator mode, onEndEmulatorNavi(). A step lasts a tenth of the path's time, at
// least one second. stopNavi() ends the guidance at once; a new startNavi replaces a running one.
// For tests: the static reset() forgets every listener and the last path and stops the guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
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

	public static final int GPSNaviMode = 1;
	public static final int EmulatorNaviMode = 2;

	/** Failure code: a start or end point is missing or out of range. */
	public static final int ERROR_POINTS = 3;

	/** Speed the path's time is reckoned at, in metres per second (36 km/h). */
	private static final double SPEED = 10.0;

	private static AMapNavi instance;

	private final Context context;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private AMapNaviPath naviPath;
	private final Handler guidance = new Handler(Looper.getMainLooper());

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
			instance.stopNavi();
		}
	}

	public AMapNaviPath getNaviPath() {
		return naviPath;
	}

	/**
	 * This stub joins the points with straight lines and never uses the network or a road map,
	 * unlike the AMap navigation SDK, which plans the drive route along real roads through its
	 * online route service.
	 */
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

	public boolean startNavi(final int mode) {
		stopNavi();
		final AMapNaviPath path = naviPath;
		if (path == null) {
			return false;
		}
		final int steps = 10;
		final long stepMillis = Math.max(1000L, path.getAllTime() * 1000L / steps);
		guidance.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : listeners()) {
					listener.onStartNavi(mode);
				}
				String text = "开始导航，全程约" + String.format("%.1f", path.getAllLength() / 1000.0) + "公里，大约需要"
						+ Math.max(1, Math.round(path.getAllTime() / 60.0)) + "分钟";
				for (AMapNaviListener listener : listeners()) {
					listener.onGetNavigationText(1, text);
				}
			}
		});
		for (int i = 1; i <= steps; i++) {
			final int step = i;
			guidance.postDelayed(new Runnable() {
				@Override
				public void run() {
					double done = (double) step / steps;
					AMapNaviLocation location = new AMapNaviLocation(pointAt(path, done));
					AMapNaviInfo info = new AMapNaviInfo((int) Math.round(path.getAllLength() * (1 - done)),
							(int) Math.round(path.getAllTime() * (1 - done)));
					for (AMapNaviListener listener : listeners()) {
						listener.onLocationChange(location);
						listener.onNaviInfoUpdated(info);
					}
					if (step == steps) {
						for (AMapNaviListener listener : listeners()) {
							listener.onGetNavigationText(1, "到达目的地附近，本次导航结束");
						}
						for (AMapNaviListener listener : listeners()) {
							listener.onArriveDestination();
						}
						if (mode == EmulatorNaviMode) {
							for (AMapNaviListener listener : listeners()) {
								listener.onEndEmulatorNavi();
							}
						}
					}
				}
			}, stepMillis * i);
		}
		return true;
	}

	public void stopNavi() {
		guidance.removeCallbacksAndMessages(null);
	}

	private List<AMapNaviListener> listeners() {
		synchronized (listeners) {
			return new ArrayList<AMapNaviListener>(listeners);
		}
	}

	/** The point a fraction of the way along the path, by length. */
	private static NaviLatLng pointAt(AMapNaviPath path, double fraction) {
		List<NaviLatLng> points = path.getCoordList();
		double[] legs = new double[points.size()];
		double total = 0;
		for (int i = 1; i < points.size(); i++) {
			legs[i] = AMapUtils.calculateLineDistance(
					new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
					new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
			total += legs[i];
		}
		double left = total * fraction;
		for (int i = 1; i < points.size(); i++) {
			if (left <= legs[i] && legs[i] > 0) {
				double f = left / legs[i];
				NaviLatLng a = points.get(i - 1), b = points.get(i);
				return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
						a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
			}
			left -= legs[i];
		}
		return path.getEndPoint();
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
