/*
 * Wraps one picture address. The fixed serialVersionUID lets serialised instances be read back
 * while the class stays compatible.
 */
package com.caldevo.model;

import java.io.Serializable;

/**
 * One picture (or video) of a blog; Serializable like BlogDetail and SecretaryBlog that hold it.
 */
public class SecretaryBlogImg implements Serializable {
	private static final long serialVersionUID = 1L;
	String image;

	public String getImage() {
		return image;
	}
}
