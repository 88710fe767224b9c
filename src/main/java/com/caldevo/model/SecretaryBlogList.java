/*
 * Wraps one page of blog results: blog_list holds maps whose values are SecretaryBlog, pagecount
 * gives the page total, and command and result carry response status.
 */
package com.caldevo.model;

import java.util.ArrayList;
import java.util.Map;

public class SecretaryBlogList  {

	ArrayList<Map<String, SecretaryBlog>> blog_list;
	String command;
	int pagecount;

	public ArrayList<Map<String, SecretaryBlog>> getBlog_list() {
		return blog_list;
	}

	public String getCommand() {
		return command;
	}

	public int getPagecount() {
		return pagecount;
	}

	public int getResult() {
		return result;
	}

	public void setBlog_list(ArrayList<Map<String, SecretaryBlog>> blog_list) {
		this.blog_list = blog_list;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Declared after its accessors, which changes nothing; it stays 0 until setResult runs.
	 */
	int result;

}
