/*
 * Getter-only page holder; a page that lacks next reads 0 rather than -1.
 */
package com.caldevo.edrive.model;

import java.util.ArrayList;

/**
 * One page of a content list: the entries and the next page number, -1 after the last page.
 */
public class ContentListResultDetail {
	ArrayList<ContentListResultItem> list;
	int next;

	public ArrayList<ContentListResultItem> getList() {
		return list;
	}
	public int getNext() {
		return next;
	}
}
