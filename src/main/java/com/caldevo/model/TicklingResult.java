package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable like its TicklingResultDetail entries, so a Tickling holding it can go in an
 * Intent. error_code defaults to 0 when never set, and lists stays null until setLists is called,
 * so iterating needs a null check.
 */
public class TicklingResult implements Serializable {

	/**
	 * Changing this breaks reading back instances serialized with the old value.
	 */
	private static final long serialVersionUID = 1L;

	String city;
	int error_code;
	String hphm;
	String hpzl;
	ArrayList<TicklingResultDetail> lists;
	String province;

	public String getCity() {
		return city;
	}

	public int getError_code() {
		return error_code;
	}

	public String getHphm() {
		return hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public ArrayList<TicklingResultDetail> getLists() {
		return lists;
	}

	public String getProvince() {
		return province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setLists(ArrayList<TicklingResultDetail> lists) {
		this.lists = lists;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
