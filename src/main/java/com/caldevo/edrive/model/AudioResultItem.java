/*
 * Describes one audio entry as a bean of twelve string fields with getters and setters, and is
 * also the element type of RadioResult's list. Every value, including duration and intercut time,
 * is kept as text, so any caller that needs a number must parse it itself.
 */
package com.caldevo.edrive.model;

public class AudioResultItem {
	String clockId;
	String aid;
	String title;
	/**
	 * Stored as given; no time format is checked or parsed here.
	 */
	String intercutTime;
	String description;
	String cover;
	/**
	 * Kept exactly as received; the class does no validation of the address form.
	 */
	String playurl;
	String albumName;
	String albumId;
	String categoryId;
	String albumDescription;
	/**
	 * Text only; nothing here converts it, so a caller needing arithmetic must parse it and handle
	 * non-numeric values.
	 */
	String duration;
	
	public String getAid() {
		return aid;
	}
	public String getAlbumDescription() {
		return albumDescription;
	}
	public String getAlbumId() {
		return albumId;
	}
	public String getAlbumName() {
		return albumName;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getClockId() {
		return clockId;
	}
	public String getCover() {
		return cover;
	}
	public String getDescription() {
		return description;
	}
	public String getDuration() {
		return duration;
	}
	public String getIntercutTime() {
		return intercutTime;
	}
	public String getPlayurl() {
		return playurl;
	}
	public String getTitle() {
		return title;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setAlbumDescription(String albumDescription) {
		this.albumDescription = albumDescription;
	}
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setClockId(String clockId) {
		this.clockId = clockId;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setIntercutTime(String intercutTime) {
		this.intercutTime = intercutTime;
	}
	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
