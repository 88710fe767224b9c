/*
 * Getter-only set of slots from one understanding result. The start and end points come as
 * XF_Location objects, and the other slots as strings.
 */
package com.caldevo.edrive.model;

// 语义理解中的槽位：电话号码、联系人、电台类别、歌名、歌手、起点和终点
public class XF_Slots {
	/**
	 * Only the slots of the understood service are filled; the others stay null.
	 */
	String code;
	String name;
	String category;
	String song;
	String artist;
	XF_Location startLoc;
	XF_Location endLoc;

	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getCategory() {
		return category;
	}
	public String getSong() {
		return song;
	}
	public String getArtist() {
		return artist;
	}
	public XF_Location getStartLoc() {
		return startLoc;
	}
	public XF_Location getEndLoc() {
		return endLoc;
	}

}
