/*
 * Getter-only holder; a missing type reads as 0, which the type codes treat as an album.
 */
package com.caldevo.edrive.model;

/**
 * One entry of a content list or a search result. type 0 is an album, 1 a single audio, 3 a radio
 * station; cid is the id of whichever it is.
 */
public class ContentListResultItem {
	String cid;
	String name;
	String img;
	int type;

	public String getCid() {
		return cid;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public int getType() {
		return type;
	}
}
