/*
 * Names a place and gives its latitude and longitude as strings, which a caller must parse before
 * using them as numbers.
 */
package com.caldevo.model;

/**
 * A navigation target of a HelpItem. The coordinates are text; RouteForPushUI parses them.
 */
public class HelpItemNav {
	String title;
	String latY;
	String lngX;

	public String getTitle() {
		return title;
	}

	public String getLatY() {
		return latY;
	}

	public String getLngX() {
		return lngX;
	}
}
