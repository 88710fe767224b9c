/*
 * Full detail of one article: its text, post time, default and listed images, like state and like
 * count, author secretary id and type. It holds no logic. It is Serializable with a fixed
 * serialVersionUID, so a whole instance, nested image list included, can go through Java
 * serialization.
 */
package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogDetail implements Serializable {
	/**
	 * Changing this value makes copies serialized before the change fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	String content; // 文章详情
	String ctime; // 发帖时间
	String default_image; // 默认显示的图片
	int id;// 文章 ID
	/**
	 * SecretaryBlogImg must also be Serializable, or serializing a BlogDetail with a non-empty
	 * images list throws NotSerializableException.
	 */
	ArrayList<SecretaryBlogImg> images; // 图片列表
	/**
	 * is_like and like_count are kept as strings, not boolean or int, so a caller must parse them
	 * before testing or counting.
	 */
	String is_like; // 是否已赞
	String like_count; // 赞人数
	int secretary_id; // 秘书 ID
	int type; // 类型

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

	public ArrayList<SecretaryBlogImg> getImages() {
		return images;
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

	public void setImages(ArrayList<SecretaryBlogImg> images) {
		this.images = images;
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
