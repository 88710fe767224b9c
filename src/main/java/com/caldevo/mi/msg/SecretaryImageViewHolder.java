/*
 * Caches the date, picture and avatar views of a type-0 row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.TextView;

final class SecretaryImageViewHolder {
	TextView dateView;
	ImageView imageView;
	ImageView avatarView;
}
