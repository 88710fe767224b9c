/*
 * Holds only the avatar address of the secretary met by chance.
 */
package com.caldevo.model;

/**
 * CMainUIMode.encounter: the secretary met by chance.
 */
public class XieHouInfo {
	String avatar;

	public String getAvatar() {
		return avatar;
	}
}
