/*
 * Holds one list row's child views so MsgListAdapter can rebind a recycled row without repeating
 * findViewById lookups.
 */
package com.caldevo.mi.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.roundprogressbar.RoundProgressBar;

final class MsgViewHolder {

    View container;
    View divider;

    TextView timeView;

    ImageView avatar;

    TextView nameView;
    TextView contentView;

    RoundProgressBar progressBar;
}
