/*
 * Caches one row's name and avatar views so that SecretaryAdapter skips findViewById on recycled
 * rows.
 */
package com.caldevo.mi.zyong;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	final MIDJUI owner;
	
	TextView nameView;
	ImageView avatarView;

	ViewHolder(MIDJUI miui) {
		owner = miui;
	}
	
}
