/*
 * Holds the date, audio and avatar views of one right-side message row.
 */
package com.caldevo.mi.msg;

import android.widget.ImageView;
import android.widget.TextView;

final class MsgSendRightHolder
{
	TextView	dateView;
	TextView	audioView;
	ImageView avatarView;
}
