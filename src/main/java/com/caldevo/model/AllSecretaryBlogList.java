/*
 * Holds one page of blog listings together with the command keyword, a numeric result and the
 * total page count, as plain fields with getters and setters.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class AllSecretaryBlogList {
	String command;
	/**
	 * Each BlogList pairs the author Secretray with its SecretaryBlog; the list stays null if it
	 * is never set.
	 */
	ArrayList<BlogList> blog_list; // 文章列表
	int pagecount; // 总页
	int result; // 结果

	public ArrayList<BlogList> getBlog_list() {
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

	public void setBlog_list(ArrayList<BlogList> blog_list) {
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

}
