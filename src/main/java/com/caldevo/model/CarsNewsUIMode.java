/*
 * Holds one news item's id, title, picture address and the secretary's avatar address. Nothing in
 * this class assigns the fields.
 */
package com.caldevo.model;

/**
 * One entry of CarsNewsUIResoultMode.news_list.
 */
public class CarsNewsUIMode {
	int id;
	String title;
	String image;
	String secretary_avatar;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getSecretary_avatar() {
		return secretary_avatar;
	}
}
