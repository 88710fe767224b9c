/*
 * Holds one blog post as a plain bean: text, a creation time, a default image, is_like, is_chat
 * and like_count kept as strings, int ids and a type, and a list of image maps. It is
 * Serializable, so Java requires each non-null field it holds to be serializable as well when it
 * is written.
 */
package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SecretaryBlog implements Serializable {

	/**
	 * Fixed at 1, so stored copies stay readable only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	String content;
	String ctime;
	String default_image;
	int id;
	/**
	 * Each element maps string keys to SecretaryBlogImg; null until setImages runs, and the setter
	 * keeps the caller's list rather than a copy.
	 */
	ArrayList<Map<String, SecretaryBlogImg>> images;
	String is_chat;
	String is_like;
	/**
	 * A count kept as text, so arithmetic needs parsing first.
	 */
	String like_count;
	int secretary_id;
	int type;

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDefault_image() {
		return default_image;
	}

	public int getId() {
		return id;
	}

	public ArrayList<Map<String, SecretaryBlogImg>> getImages() {
		return images;
	}

	public String getIs_chat() {
		return is_chat;
	}

	public String getIs_like() {
		return is_like;
	}

	public String getLike_count() {
		return like_count;
	}

	public int getSecretary_id() {
		return secretary_id;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImages(ArrayList<Map<String, SecretaryBlogImg>> images) {
		this.images = images;
	}

	public void setIs_chat(String is_chat) {
		this.is_chat = is_chat;
	}

	public void setIs_like(String is_like) {
		this.is_like = is_like;
	}

	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}

	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}

	public void setType(int type) {
		this.type = type;
	}
}
