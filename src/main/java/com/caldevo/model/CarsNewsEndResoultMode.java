/*
 * Holds a list of CarsNewsEndMode entries, each wrapping one notification object, plus a result
 * code.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class CarsNewsEndResoultMode {
	ArrayList<CarsNewsEndMode> noti_list;
	int result;

	public ArrayList<CarsNewsEndMode> getNoti_list() {
		return noti_list;
	}

	public int getResult() {
		return result;
	}

	public void setNoti_list(ArrayList<CarsNewsEndMode> noti_list) {
		this.noti_list = noti_list;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	
}
