/*
 * Wraps a single MsgItemContentInfo in the field blog_info and adds nothing else.
 */
package com.caldevo.model;

public class MsgItemContent {

	MsgItemContentInfo blog_info;

	public MsgItemContentInfo getBlog_info() {
		return blog_info;
	}

	public void setBlog_info(MsgItemContentInfo blog_info) {
		this.blog_info = blog_info;
	}

}
