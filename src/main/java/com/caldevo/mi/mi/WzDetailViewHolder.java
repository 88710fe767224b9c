/*
 * Keeps a detail row's two TextViews in the row's tag so that recycled rows skip findViewById.
 */
package com.caldevo.mi.mi;

import android.widget.TextView;

final class WzDetailViewHolder {
	TextView dateText;
	TextView areaActText;
}
