/*
 * Pairs one Secretray author with one SecretaryBlog article.
 */
package com.caldevo.model;

public class BlogList {
	/**
	 * These fields start uppercase and share their types' names, so the setters assign them
	 * without this.
	 */
	Secretray Secretary;              //秘书
	SecretaryBlog SecretaryBlog;     //文章
	
	public  Secretray getSecretary() {
		return Secretary;
	}
	
	public  SecretaryBlog getSecretaryBlog() {
		return SecretaryBlog;
	}
	
	public  void setSecretary(Secretray secretray) {
		Secretary = secretray;
	}
	
	public  void setSecretaryBlog(SecretaryBlog blog) {
		SecretaryBlog = blog;
	}
	
	
	
}
