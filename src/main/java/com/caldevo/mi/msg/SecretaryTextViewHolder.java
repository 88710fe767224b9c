/*
 * Caches the text, date and avatar views of a type-2 row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.TextView;

final class SecretaryTextViewHolder {
	TextView descView;
	TextView dateView;
	ImageView avatarView;

}
