// Plain stand-in for the AMap map SDK's offline province package (com.amap.api.maps.offlinemap.OfflineMapProvince):
// province name, its cities, the total size in bytes, completion (0 to 100), state (OfflineMapStatus: SUCCESS when
// every city is downloaded) and package file name.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince extends OfflineMapPackage {
	private String provinceName;
	private ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

	public OfflineMapProvince() {
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public ArrayList<OfflineMapCity> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<OfflineMapCity> cityList) {
		this.cityList = cityList;
	}
}
