/*
 * Caches one saved-route row's three text views, kept in the row's tag.
 */
package com.caldevo.edrive.nav;

import android.widget.TextView;

final class RouteConditionViewHolder {
	TextView nameView;//start
	TextView subtitleView;//end
	TextView detailView;//time
}
