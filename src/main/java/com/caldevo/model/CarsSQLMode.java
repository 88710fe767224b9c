/*
 * Keeps one row's id, name and image. The four-argument constructor also sets pinyin, which has no
 * getter here and stays null when the three-argument form is used.
 */
package com.caldevo.model;

/**
 * One row of the local cars table, built from a cursor: id, name, image and, for brands, pinyin.
 */
public class CarsSQLMode {
	int id;
	String name;
	String image;
	String pinyin;

	public CarsSQLMode(int id, String name, String image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public CarsSQLMode(int id, String name, String image, String pinyin) {
		this(id, name, image);
		this.pinyin = pinyin;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
