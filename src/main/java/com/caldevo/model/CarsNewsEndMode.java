/*
 * Wraps a single CarsNewsEndEndMode under the uppercase field MemberSysNoti.
 */
package com.caldevo.model;

public class CarsNewsEndMode {
	CarsNewsEndEndMode MemberSysNoti;

	public CarsNewsEndEndMode getMemberSysNoti() {
		return MemberSysNoti;
	}

	public void setMemberSysNoti(CarsNewsEndEndMode memberSysNoti) {
		MemberSysNoti = memberSysNoti;
	}
	
	
}
