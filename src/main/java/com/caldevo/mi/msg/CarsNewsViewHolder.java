/*
 * Plain holder for the text, image, row-section, divider and empty views of one car-news row; it
 * has no logic of its own.
 */
package com.caldevo.mi.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// 建立ViewHolder
final class CarsNewsViewHolder {
	TextView textTitle;
	ImageView imageBrand;
	TextView textTime;
	TextView textStatus;
	ImageView imageLeft;
	ImageView imageRight;
	ImageView imageCar;
	View viewRowTop;
	View viewRowMid;
	View viewRowBottom;
	View viewDividerTop;
	View viewDividerMid;
	View viewDividerBottom;
	View viewEmpty;
}
