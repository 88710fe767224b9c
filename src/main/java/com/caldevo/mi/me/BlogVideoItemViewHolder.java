/*
 * Holds references to the views of one video blog row: five image views, four text views, a
 * RoundProgressBar and a plain progress bar.
 */
package com.caldevo.mi.me;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.roundprogressbar.RoundProgressBar;

final class BlogVideoItemViewHolder {
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    ImageView imageView4;
    ImageView imageView5;
    RoundProgressBar roundProgressBar;
    ProgressBar progressBar;
}
