/*
 * Caches the four child views of one track row so TrackAdapter can reuse them.
 */
package com.caldevo.edrive.music;

import android.widget.ImageView;
import android.widget.TextView;

final class TrackViewHolder {
	TextView titleView;
	TextView artistView;
	TextView durationView;
	ImageView playingIcon;
}
