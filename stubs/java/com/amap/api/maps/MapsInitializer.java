// Plain stand-in for the AMap map SDK's settings (com.amap.api.maps.MapsInitializer): the folder for offline map
// data, which the app sets before it builds a map.
package com.amap.api.maps;

public final class MapsInitializer {
	public static String sdcardDir = "";

	private MapsInitializer() {
	}
}
