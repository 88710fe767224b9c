/*
 * Getter-only holder; with nothing set, list stays null and next stays 0.
 */
package com.caldevo.edrive.model;

import java.util.ArrayList;

/**
 * One page of an album's audio list: the entries and the next page number, -1 after the last page.
 */
public class AudioResultDetail {
	ArrayList<AudioResultItem> list;
	int next;

	public ArrayList<AudioResultItem> getList() {
		return list;
	}
	public int getNext() {
		return next;
	}
}
