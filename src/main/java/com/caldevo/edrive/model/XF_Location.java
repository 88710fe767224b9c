/*
 * A plain bean of five string fields with getters and setters; nothing checks or normalizes the
 * values, so each may be null or empty.
 */
package com.caldevo.edrive.model;

// 在语义理解中地点信息
public class XF_Location {
	String city;
	String cityAddr;
	String keyword;
	String poi;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	String type;
	public String getCity() {
		return city;
	}
	public String getCityAddr() {
		return cityAddr;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getPoi() {
		return poi;
	}
	public String getType() {
		return type;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCityAddr(String cityAddr) {
		this.cityAddr = cityAddr;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setPoi(String poi) {
		this.poi = poi;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
    
	
}
