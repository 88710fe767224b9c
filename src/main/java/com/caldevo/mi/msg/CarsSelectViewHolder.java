/*
 * Caches a car row's logo and name views in the row's tag.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.TextView;

final class CarsSelectViewHolder {
	ImageView image;
	TextView nameText;
}
