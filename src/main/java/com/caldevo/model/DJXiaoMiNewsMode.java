/*
 * Carries one DJ programme: text fields, image and audio addresses, a price kept as text, a buy
 * count and a list of DJNewsMode sources. Nothing here sets the fields, so each getter returns
 * null or zero until they are filled from outside.
 */
package com.caldevo.model;

import java.util.List;

/**
 * One entry of MiDJListByDJMode.dj_list: a DJ programme and its sources.
 */
public class DJXiaoMiNewsMode {
	int id;
	String title;
	String desc;
	String ctime;
	String image;
	String audio;
	String price;
	int buy_count;
	List<DJNewsMode> sources;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getCtime() {
		return ctime;
	}

	public String getImage() {
		return image;
	}

	public String getAudio() {
		return audio;
	}

	public String getPrice() {
		return price;
	}

	public int getBuy_count() {
		return buy_count;
	}

	public List<DJNewsMode> getSources() {
		return sources;
	}
}
