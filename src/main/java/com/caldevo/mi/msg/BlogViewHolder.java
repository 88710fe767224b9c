/*
 * Holds the views of a blog message row, so recycled rows skip findViewById.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class BlogViewHolder {

	ProgressBar progressBar;
	ImageView blogImageView;
	TextView descView;
	TextView blogDescView;
	TextView dateView;
	ImageView avatarView;
}
