// Plain stand-in for the AMap map SDK's offline map manager (com.amap.api.maps.offlinemap.OfflineMapManager). The
// packages are the provinces and cities of the stand-in's place list (com.amap.api.services.core.PlaceTable), with
// the sizes given there. A download completes at once: the package is marked done (kept for the whole process) and
// the listener gets onDownload(LOADING, 100, name), (UNZIP, 100, name) and (SUCCESS, 100, name) on the main thread,
// unless stop() comes first. The packages never change, so updateOfflineCityByName finds no newer one (false).
// Names are matched as given, or without a trailing 省/市; an unknown name throws AMapException.
// For tests: the static reset() forgets every download.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineMapManager {
	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String downName);
	}

	/** Names of the cities whose packages are downloaded, in this process. */
	private static final Set<String> downloaded = new HashSet<String>();

	private final Context context;
	private final OfflineMapDownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/** A new list each time, provinces in the order of the place list, each with its cities. */
	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		ArrayList<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
		for (PlaceTable.City c : PlaceTable.cities()) {
			OfflineMapProvince province = null;
			for (OfflineMapProvince p : provinces) {
				if (p.getProvinceName().equals(c.province)) {
					province = p;
				}
			}
			if (province == null) {
				province = new OfflineMapProvince();
				province.setProvinceName(c.province);
				province.setUrl(c.adCode.substring(0, 2) + "0000.zip");
				provinces.add(province);
			}
			OfflineMapCity city = new OfflineMapCity();
			city.setCity(c.name);
			city.setSize(c.packageSize);
			city.setUrl(c.adCode + ".zip");
			boolean done;
			synchronized (downloaded) {
				done = downloaded.contains(c.name);
			}
			city.setState(done ? OfflineMapStatus.SUCCESS : OfflineMapStatus.NOT_DOWNLOADED);
			city.setCompleteCode(done ? 100 : 0);
			province.getCityList().add(city);
			province.setSize(province.getSize() + c.packageSize);
		}
		for (OfflineMapProvince p : provinces) {
			boolean all = true;
			for (OfflineMapCity c : p.getCityList()) {
				all &= c.getState() == OfflineMapStatus.SUCCESS;
			}
			p.setState(all ? OfflineMapStatus.SUCCESS : OfflineMapStatus.NOT_DOWNLOADED);
			p.setCompleteCode(all ? 100 : 0);
		}
		return provinces;
	}

	public boolean downloadByProvinceName(String name) throws AMapException {
		List<PlaceTable.City> cities = citiesOfProvince(name);
		if (cities.isEmpty()) {
			throw new AMapException("无效的参数 - IllegalArgumentException: " + name);
		}
		download(cities, name);
		return true;
	}

	public boolean downloadByCityName(String name) throws AMapException {
		PlaceTable.City city = city(name);
		if (city == null) {
			throw new AMapException("无效的参数 - IllegalArgumentException: " + name);
		}
		List<PlaceTable.City> cities = new ArrayList<PlaceTable.City>();
		cities.add(city);
		download(cities, name);
		return true;
	}

	/** True when a newer package than the downloaded one exists; the stand-in's packages never change. */
	public boolean updateOfflineCityByName(String name) {
		return false;
	}

	/** Removes a downloaded city or province package; false when nothing of that name is downloaded. */
	public boolean remove(String name) {
		List<PlaceTable.City> cities = new ArrayList<PlaceTable.City>();
		PlaceTable.City city = city(name);
		if (city != null) {
			cities.add(city);
		} else {
			cities.addAll(citiesOfProvince(name));
		}
		boolean removed = false;
		synchronized (downloaded) {
			for (PlaceTable.City c : cities) {
				removed |= downloaded.remove(c.name);
			}
		}
		return removed;
	}

	public static void reset() {
		synchronized (downloaded) {
			downloaded.clear();
		}
	}

	/** Drops the download reports not yet delivered. */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}

	private void download(List<PlaceTable.City> cities, final String name) {
		synchronized (downloaded) {
			for (PlaceTable.City c : cities) {
				downloaded.add(c.name);
			}
		}
		for (final int status : new int[] { OfflineMapStatus.LOADING, OfflineMapStatus.UNZIP, OfflineMapStatus.SUCCESS }) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onDownload(status, 100, name);
					}
				}
			});
		}
	}

	private static boolean sameName(String a, String b) {
		return a != null && b != null && (a.equals(b) || strip(a).equals(strip(b)));
	}

	private static String strip(String s) {
		return s.endsWith("省") || s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
	}

	private static PlaceTable.City city(String name) {
		for (PlaceTable.City c : PlaceTable.cities()) {
			if (sameName(c.name, name)) {
				return c;
			}
		}
		return null;
	}

	private static List<PlaceTable.City> citiesOfProvince(String name) {
		List<PlaceTable.City> cities = new ArrayList<PlaceTable.City>();
		for (PlaceTable.City c : PlaceTable.cities()) {
			if (sameName(c.province, name)) {
				cities.add(c);
			}
		}
		return cities;
	}
}
