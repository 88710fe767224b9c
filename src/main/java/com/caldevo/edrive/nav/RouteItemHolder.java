/*
 * Groups three text views of a list row: name, subtitle and detail.
 */
package com.caldevo.edrive.nav;

import android.widget.TextView;

final class RouteItemHolder {
	TextView nameView;
	TextView subtitleView;
	TextView detailView;
}
