// Plain stand-in for the AMap map SDK's offline province package (com.amap.api.maps.offlinemap.OfflineMapProvince):
// province name, its cities, the total size in bytes, completion (0 to 100), state (OfflineMapStatus: SUCCESS when
// every city is downloaded) and package file name.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
	private String provinceName;
	private ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();
	private long size;
	private int completeCode;
	private int state = OfflineMapStatus.NOT_DOWNLOADED;
	private String url;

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

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getcompleteCode() {
		return completeCode;
	}

	public void setCompleteCode(int completeCode) {
		this.completeCode = completeCode;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
