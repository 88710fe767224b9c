/*
 * Holds a secretary's id, nickname and avatar address, as listed in the DJ screen's strip.
 */
package com.caldevo.model;

/**
 * One secretary of MIDJUIMode.secretary_list.
 */
public class XiaoMiMode {
	int id;
	String nickname;
	String avatar;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}
}
