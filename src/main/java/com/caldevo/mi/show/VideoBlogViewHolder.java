/*
 * Holds the child views of one video-post row: the header and like controls it shares with picture
 * rows, plus the cover image, play button and cover progress bar.
 */
package com.caldevo.mi.show;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.roundprogressbar.RoundProgressBar;

final class VideoBlogViewHolder {
	ImageView avatarView;
	TextView nicknameView;
	TextView timeView;
	TextView contentView;
	ImageView likeButton;
	ImageView messageButton;
	ProgressBar loadingBar;
	TextView likeCountView;
	ImageView coverView;
	ImageView playButton;
	RoundProgressBar coverProgress;
}
