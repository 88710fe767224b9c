/*
 * Getter-only category holder. GridAdapter shows name and img, and ItemClickListener passes cid
 * and name on.
 */
package com.caldevo.edrive.model;

/**
 * One category of the radio server's category sublist.
 */
public class SublistResultDetail {
	String cid;
	String name;
	String img;

	public String getCid() {
		return cid;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
}
