/*
 * Holds a blog's description, image string and numeric id. blog_id reads 0 when unset, so an unset
 * id and an id of 0 look the same.
 */
package com.caldevo.model;

public class MsgItemContentInfo {
	
	String blog_desc;
	String blog_img;
	int blog_id;
	
	public String getBlog_desc() {
		return blog_desc;
	}
	public int getBlog_id() {
		return blog_id;
	}
	public String getBlog_img() {
		return blog_img;
	}
	public void setBlog_desc(String blog_desc) {
		this.blog_desc = blog_desc;
	}
	public void setBlog_id(int blog_id) {
		this.blog_id = blog_id;
	}
	public void setBlog_img(String blog_img) {
		this.blog_img = blog_img;
	}
	
}
