// Plain stand-in, part of the AMap offline map SDK stand-in: what a city and a province package share (size in
// bytes, completion 0 to 100, state (OfflineMapStatus) and package file name).
package com.amap.api.maps.offlinemap;

public abstract class OfflineMapPackage {
	private long size;
	private int completeCode;
	private int state = OfflineMapStatus.NOT_DOWNLOADED;
	private String url;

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
