/*
 * Holds a request identifier and an ArrayList of AudioResultItem entries; the setter stores the
 * given list reference and the getter returns that same reference.
 */
package com.caldevo.edrive.model;

import java.util.ArrayList;

// 电台返回结果
public class RadioResult {
	ArrayList<AudioResultItem> list;
	String requestId;
	
	
	public ArrayList<AudioResultItem> getList() {
		return list;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setList(ArrayList<AudioResultItem> list) {
		this.list = list;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	
	
}
