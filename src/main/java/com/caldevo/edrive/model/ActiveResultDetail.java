/*
 * Carries a single openid string through a plain getter and setter.
 */
package com.caldevo.edrive.model;

public class ActiveResultDetail {
	String openid;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
	
	
}
