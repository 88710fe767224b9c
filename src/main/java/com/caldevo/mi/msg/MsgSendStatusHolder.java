/*
 * Holds the date, description, avatar and progress views of one status row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class MsgSendStatusHolder
{
	TextView	dateView;
	TextView	descView;
	ImageView avatarView;
	ProgressBar progressBar;
}
