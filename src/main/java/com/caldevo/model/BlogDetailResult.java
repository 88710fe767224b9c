/*
 * Wraps one BlogDetail with its result code; as a Serializable object it serializes the nested
 * BlogDetail along with it.
 */
package com.caldevo.model;

import java.io.Serializable;

public class BlogDetailResult implements Serializable {
	private static final long serialVersionUID = 1L;
	BlogDetail blog_info; // 文章信息
	int result; // 结果值

	public BlogDetail getBlog_info() {
		return blog_info;
	}

	public int getResult() {
		return result;
	}

	public void setBlog_info(BlogDetail blog_info) {
		this.blog_info = blog_info;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
