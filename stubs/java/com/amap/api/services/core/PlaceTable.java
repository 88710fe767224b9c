// Part of the plain stand-in for the AMap map/location/navigation/search SDK: not an SDK class but the stand-in's
// own small place list, which the search (PoiSearch, Inputtips, GeocodeSearch), the offline map list
// (OfflineMapManager) and located fixes (LocationManagerProxy.feedLocation(lat, lon)) all answer from.
// CITIES: province|city|city code|adcode|offline package size in bytes.
// PLACES: name|type|address|road|district|district adcode|city|latitude|longitude.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {
	private static final String[] CITIES = {
		"全国概要图|全国概要图|000|100000|6291456",
		"北京市|北京市|010|110000|85983232",
		"上海市|上海市|021|310000|72351744",
		"广东省|深圳市|0755|440300|45088768",
		"广东省|广州市|020|440100|51380224",
		"香港特别行政区|香港特别行政区|1852|810000|12582912",
	};

	private static final String[] PLACES = {
		"深圳北站|交通设施服务;火车站|深圳市龙华区民治街道致远中路28号|致远中路|龙华区|440309|深圳市|22.609690|114.029380",
		"世界之窗|风景名胜;主题公园|深圳市南山区深南大道9037号|深南大道|南山区|440305|深圳市|22.535070|113.973530",
		"深圳宝安国际机场|交通设施服务;飞机场|深圳市宝安区航站四路|航站四路|宝安区|440306|深圳市|22.639330|113.810640",
		"华强北商业街|购物服务;商业街|深圳市福田区华强北路|华强北路|福田区|440304|深圳市|22.543610|114.085600",
		"莲花山公园|风景名胜;公园|深圳市福田区红荔路6030号|红荔路|福田区|440304|深圳市|22.553390|114.059080",
		"广州塔|风景名胜;观景塔|广州市海珠区阅江西路222号|阅江西路|海珠区|440105|广州市|23.106400|113.324500",
		"广州南站|交通设施服务;火车站|广州市番禺区石壁街道南站北路|南站北路|番禺区|440113|广州市|22.988600|113.269300",
		"广州白云国际机场|交通设施服务;飞机场|广州市白云区机场路|机场路|白云区|440111|广州市|23.392400|113.298800",
		"天安门|风景名胜;城楼|北京市东城区东长安街|东长安街|东城区|110101|北京市|39.908720|116.397500",
		"故宫博物院|科教文化服务;博物馆|北京市东城区景山前街4号|景山前街|东城区|110101|北京市|39.916340|116.397160",
		"北京南站|交通设施服务;火车站|北京市丰台区永外大街车站路12号|车站路|丰台区|110106|北京市|39.865200|116.378600",
		"北京首都国际机场|交通设施服务;飞机场|北京市顺义区首都机场路|首都机场路|顺义区|110113|北京市|40.079900|116.603100",
		"外滩|风景名胜;街道|上海市黄浦区中山东一路|中山东一路|黄浦区|310101|上海市|31.240000|121.490000",
		"上海虹桥站|交通设施服务;火车站|上海市闵行区申贵路1500号|申贵路|闵行区|310112|上海市|31.194500|121.320500",
		"香港国际机场|交通设施服务;飞机场|香港特别行政区离岛区赤鱲角机场道|机场道|离岛区|810009|香港特别行政区|22.308000|113.918500",
	};

	/** One city of the list: its province, names and codes, and the size of its offline map package. */
	public static final class City {
		public final String province, name, cityCode, adCode;
		public final long packageSize;

		City(String[] f) {
			province = f[0];
			name = f[1];
			cityCode = f[2];
			adCode = f[3];
			packageSize = Long.parseLong(f[4]);
		}

		/** True for an empty query, the city's name with or without "市", its city code or its adcode. */
		public boolean matches(String query) {
			if (query == null || query.trim().length() == 0) {
				return true;
			}
			String q = query.trim();
			return stripCity(name).equals(stripCity(q)) || cityCode.equals(q) || adCode.equals(q);
		}
	}

	/** One place of the list. */
	public static final class Place {
		public final int index;
		public final String name, type, address, road, district, adCode;
		public final City city;
		public final double latitude, longitude;

		Place(int index, String[] f) {
			this.index = index;
			name = f[0];
			type = f[1];
			address = f[2];
			road = f[3];
			district = f[4];
			adCode = f[5];
			city = cityNamed(f[6]);
			latitude = Double.parseDouble(f[7]);
			longitude = Double.parseDouble(f[8]);
		}

		public LatLonPoint point() {
			return new LatLonPoint(latitude, longitude);
		}

		public PoiItem toPoiItem() {
			PoiItem item = new PoiItem("P" + adCode + "-" + index, point(), name, address);
			item.cityName = city.name;
			item.adName = district;
			return item;
		}
	}

	private static final List<City> cities = new ArrayList<City>();
	private static final List<Place> places = new ArrayList<Place>();

	static {
		for (String row : CITIES) {
			cities.add(new City(row.split("\\|")));
		}
		for (int i = 0; i < PLACES.length; i++) {
			places.add(new Place(i, PLACES[i].split("\\|")));
		}
	}

	private PlaceTable() {
	}

	public static List<City> cities() {
		return Collections.unmodifiableList(cities);
	}

	public static List<Place> places() {
		return Collections.unmodifiableList(places);
	}

	public static City cityNamed(String name) {
		for (City c : cities) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		return null;
	}

	/** Places in the city (any city when empty) whose name, type or address contains the keyword. */
	public static List<Place> search(String keyword, String category, String city) {
		List<Place> found = new ArrayList<Place>();
		String kw = keyword == null ? "" : keyword.trim();
		String ctgr = category == null ? "" : category.trim();
		for (Place p : places) {
			if (!p.city.matches(city)) {
				continue;
			}
			if (kw.length() > 0 && !(p.name.contains(kw) || p.type.contains(kw) || p.address.contains(kw))) {
				continue;
			}
			if (ctgr.length() > 0 && !p.type.contains(ctgr)) {
				continue;
			}
			found.add(p);
		}
		return found;
	}

	/** The place nearest to the point, by great-circle distance. */
	public static Place nearest(double lat, double lon) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Place p : places) {
			double d = distance(lat, lon, p.latitude, p.longitude);
			if (d < bestDistance) {
				bestDistance = d;
				best = p;
			}
		}
		return best;
	}

	/** Great-circle (haversine) distance in metres on a sphere of radius 6371 km. */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(a)));
	}

	static String stripCity(String s) {
		return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
	}
}
