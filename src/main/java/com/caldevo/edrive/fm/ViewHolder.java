/*
 * Caches a radio row's title, cover and badge views for reuse.
 */
package com.caldevo.edrive.fm;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	ImageView coverView;
	ImageView badgeView;
	
}
