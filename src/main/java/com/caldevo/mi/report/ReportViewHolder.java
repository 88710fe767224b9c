/*
 * Holds the views of one report row: two text views, a round progress bar, two images, a container
 * and the row itself.
 */
package com.caldevo.mi.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roundprogressbar.RoundProgressBar;

final class ReportViewHolder {
    TextView title;
	TextView subtitle;
	RoundProgressBar progressBar;
	ImageView avatar;
	ImageView badge;
	ViewGroup container;
	View itemView;
}
