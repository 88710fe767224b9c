/*
 * Holds the date, audio, avatar and progress views of one left-side message row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class MsgSendLeftHolder
{
	TextView	dateView;
	TextView	audioView;
	ImageView avatarView;
	ProgressBar progressBar;
}
