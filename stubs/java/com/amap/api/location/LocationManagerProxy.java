// Plain stand-in for the AMap location SDK's location manager (com.amap.api.location.LocationManagerProxy). There is
// no positioning here: fixes and weather come from what a test or the start feeds in, through these static methods,
// and reach every listener registered (through any LocationManagerProxy) on the main thread:
// - feedLocation(double lat, double lon): a good fix; city, address and road are those of the nearest place of the
//   stand-in's place list (com.amap.api.services.core.PlaceTable): address and road within 2 km, city within
//   100 km (farther: address is province + city + district, no road; beyond 100 km: none).
// - feedLocation(double lat, double lon, String city, String address, String road): a good fix as given.
// - feedLocationError(int errorCode, String message): a failed fix (getAMapException().getErrorCode() != 0).
// - feedWeather(String city, String weather, String temperature): live weather for the weather listeners.
// - reset(): forgets the last fix, the last weather and every registered listener.
// The last good fix and the last weather are kept: a listener that registers later receives them at once, as a
// device that already knows its position would answer a new request. removeUpdates(listener) stops one listener of
// this manager; destroy() stops all of this manager's listeners (those of other managers go on).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
	private static final double NEAR_METRES = 2000;
	private static final double CITY_METRES = 100000;

	private static final List<Registration> registrations = new ArrayList<Registration>();
	private static AMapLocation lastFix;
	private static AMapLocalWeatherLive lastWeather;

	private static final class Registration {
		final LocationManagerProxy owner;
		final AMapLocationListener locationListener;
		final AMapLocalWeatherListener weatherListener;

		Registration(LocationManagerProxy owner, AMapLocationListener locationListener,
				AMapLocalWeatherListener weatherListener) {
			this.owner = owner;
			this.locationListener = locationListener;
			this.weatherListener = weatherListener;
		}
	}

	private final Context context;
	private boolean gpsEnabled = true;

	private LocationManagerProxy(Context context) {
		this.context = context;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** Registers the listener for fixes; any provider, interval and distance get every fix fed in. */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		AMapLocation fix;
		synchronized (registrations) {
			removeRegistrations(this, listener, null);
			registrations.add(new Registration(this, listener, null));
			fix = lastFix;
		}
		if (fix != null) {
			deliver(fix, listener);
		}
	}

	/** Registers the listener for weather; type 1 is live weather (fed in), type 2 a forecast (never fed). */
	public void requestWeatherUpdates(int type, AMapLocalWeatherListener listener) {
		if (listener == null || type != 1) {
			return;
		}
		AMapLocalWeatherLive weather;
		synchronized (registrations) {
			removeRegistrations(this, null, listener);
			registrations.add(new Registration(this, null, listener));
			weather = lastWeather;
		}
		if (weather != null) {
			deliver(weather, listener);
		}
	}

	/**
	 * The flag is kept but nothing in this stub reads it, and positions come only from
	 * feedLocation; in the AMap SDK it turns GPS positioning on or off.
	 */
	public void setGpsEnable(boolean enabled) {
		gpsEnabled = enabled;
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (registrations) {
			removeRegistrations(this, listener, null);
		}
	}

	public void destroy() {
		synchronized (registrations) {
			for (int i = registrations.size() - 1; i >= 0; i--) {
				if (registrations.get(i).owner == this) {
					registrations.remove(i);
				}
			}
		}
	}

	public static void feedLocation(double lat, double lon) {
		String city = null;
		String address = null;
		String road = null;
		PlaceTable.Place p = PlaceTable.nearest(lat, lon);
		double d = PlaceTable.distance(lat, lon, p.latitude, p.longitude);
		if (d <= NEAR_METRES) {
			address = p.address;
			road = p.road;
		} else if (d <= CITY_METRES) {
			String province = p.city.province.equals(p.city.name) ? "" : p.city.province;
			address = province + p.city.name + p.district;
		}
		if (d <= CITY_METRES) {
			city = p.city.name;
		}
		feedLocation(lat, lon, city, address, road);
	}

	public static void feedLocation(double lat, double lon, String city, String address, String road) {
		AMapLocation fix = new AMapLocation(LocationProviderProxy.AMapNetwork);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		fix.setCity(city);
		fix.setAddress(address);
		fix.setRoad(road);
		List<AMapLocationListener> targets = new ArrayList<AMapLocationListener>();
		synchronized (registrations) {
			lastFix = fix;
			for (Registration r : registrations) {
				if (r.locationListener != null && !targets.contains(r.locationListener)) {
					targets.add(r.locationListener);
				}
			}
		}
		for (AMapLocationListener listener : targets) {
			deliver(fix, listener);
		}
	}

	public static void feedLocationError(int errorCode, String message) {
		AMapLocation fix = new AMapLocation(LocationProviderProxy.AMapNetwork);
		fix.setTime(System.currentTimeMillis());
		fix.setAMapException(new AMapLocException(errorCode, message));
		List<AMapLocationListener> targets = new ArrayList<AMapLocationListener>();
		synchronized (registrations) {
			for (Registration r : registrations) {
				if (r.locationListener != null && !targets.contains(r.locationListener)) {
					targets.add(r.locationListener);
				}
			}
		}
		for (AMapLocationListener listener : targets) {
			deliver(fix, listener);
		}
	}

	public static void feedWeather(String city, String weather, String temperature) {
		AMapLocalWeatherLive live = new AMapLocalWeatherLive(city, weather, temperature,
				new AMapLocException(0, "success"));
		List<AMapLocalWeatherListener> targets = new ArrayList<AMapLocalWeatherListener>();
		synchronized (registrations) {
			lastWeather = live;
			for (Registration r : registrations) {
				if (r.weatherListener != null && !targets.contains(r.weatherListener)) {
					targets.add(r.weatherListener);
				}
			}
		}
		for (AMapLocalWeatherListener listener : targets) {
			deliver(live, listener);
		}
	}

	public static void reset() {
		synchronized (registrations) {
			registrations.clear();
			lastFix = null;
			lastWeather = null;
		}
	}

	private static void removeRegistrations(LocationManagerProxy owner, AMapLocationListener locationListener,
			AMapLocalWeatherListener weatherListener) {
		for (int i = registrations.size() - 1; i >= 0; i--) {
			Registration r = registrations.get(i);
			if (r.owner == owner && ((locationListener != null && r.locationListener == locationListener)
					|| (weatherListener != null && r.weatherListener == weatherListener))) {
				registrations.remove(i);
			}
		}
	}

	private static boolean isRegistered(Object listener) {
		synchronized (registrations) {
			for (Registration r : registrations) {
				if (r.locationListener == listener || r.weatherListener == listener) {
					return true;
				}
			}
		}
		return false;
	}

	/** Delivers on the main thread, unless the listener has been removed in the meantime. */
	private static void deliver(final AMapLocation fix, final AMapLocationListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (isRegistered(listener)) {
					listener.onLocationChanged(fix);
				}
			}
		});
	}

	private static void deliver(final AMapLocalWeatherLive live, final AMapLocalWeatherListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (isRegistered(listener)) {
					listener.onWeatherLiveSearched(live);
				}
			}
		});
	}
}
