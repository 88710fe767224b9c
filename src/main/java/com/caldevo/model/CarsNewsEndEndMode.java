/*
 * Holds the text and creation time of a system notice. Both are read only through getters.
 */
package com.caldevo.model;

/**
 * The MemberSysNoti value of CarsNewsEndMode.
 */
public class CarsNewsEndEndMode {
	String desc;
	String ctime;

	public String getDesc() {
		return desc;
	}

	public String getCtime() {
		return ctime;
	}
}
