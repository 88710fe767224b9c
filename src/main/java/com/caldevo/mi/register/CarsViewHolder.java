/*
 * Holds a row's image and text views, kept as the row's tag by CarsAdapter.
 */
package com.caldevo.mi.register;

import android.widget.ImageView;
import android.widget.TextView;

final class CarsViewHolder {
    ImageView icon;
    TextView title;
}
