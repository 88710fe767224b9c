/*
 * One entry with an id plus source titles and source URLs, each held as a single string, with
 * plain getters and setters.
 */
package com.caldevo.model;

public class DJNewsMode {
	int id;
	/**
	 * The names are plural but each is one String, and nothing in this class splits them.
	 */
	String source_titles;
	String source_urls;
	public int getId() {
		return id;
	}
	public String getSource_titles() {
		return source_titles;
	}
	public String getSource_urls() {
		return source_urls;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSource_titles(String source_titles) {
		this.source_titles = source_titles;
	}
	public void setSource_urls(String source_urls) {
		this.source_urls = source_urls;
	}
}
