/*
 * Holds references to the views of one blog row: three image views, a picture grid, a progress
 * bar, and time, title, content and count text views.
 */
package com.caldevo.mi.me;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class BlogItemViewHolder {
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    TextView timeView;
    GridLayout picGrid;
    ProgressBar progressBar;
    TextView titleView;
    TextView contentView;
    TextView countView;
}
