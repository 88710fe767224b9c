/*
 * Immutable entry: the constructor sets all six strings (id, title, path, album, artist and
 * duration), and only getters follow. duration is kept as a String, while IPlayer.duration reports
 * an int.
 */
package com.caldevo.edrive.model;

/**
 * One entry of PlayerService's playlist: a radio programme or a local song. path is what the
 * player opens (a stream URL or a file).
 */
public class PlayerItem {
	String id;
	String title;
	String path;
	String album;
	String artist;
	String duration;

	public PlayerItem(String id, String title, String path, String album, String artist, String duration) {
		this.id = id;
		this.title = title;
		this.path = path;
		this.album = album;
		this.artist = artist;
		this.duration = duration;
	}

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getPath() {
		return path;
	}
	public String getAlbum() {
		return album;
	}
	public String getArtist() {
		return artist;
	}
	public String getDuration() {
		return duration;
	}
}
