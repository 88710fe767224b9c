/*
 * Holds the child views of one picture-post row, filled once when the row is inflated and reused
 * while it is recycled.
 */
package com.caldevo.mi.show;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ImageBlogViewHolder {
	ImageView avatarView;
	TextView nicknameView;
	TextView timeView;
	TextView contentView;
	GridLayout imageGrid;
	ImageView likeButton;
	ImageView messageButton;
	ProgressBar loadingBar;
	TextView likeCountView;
}
