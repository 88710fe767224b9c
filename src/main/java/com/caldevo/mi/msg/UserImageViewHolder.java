/*
 * Caches the avatar, spinner, date and picture views of a type-1 row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UserImageViewHolder {
	public ImageView avatarView;
	ProgressBar progressBar;
	TextView dateView;
	ImageView imageView;
}
