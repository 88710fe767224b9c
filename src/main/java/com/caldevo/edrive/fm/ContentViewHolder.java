/*
 * Caches a category cell's title and cover views; ContentListAdapter stores it in the cell's tag.
 */
package com.caldevo.edrive.fm;

import android.widget.ImageView;
import android.widget.TextView;

final class ContentViewHolder
{
	TextView title;
	ImageView cover;
}
