/*
 * Holds one indicator row's avatar and nickname views, kept in the row's tag for reuse.
 */
package com.caldevo.mi.zyong;

import android.widget.ImageView;
import android.widget.TextView;

final class LeadViewHolder {

	ImageView avatar;
	TextView nickname;

	final FindMIUI findUi;

	LeadViewHolder(FindMIUI o) {
		findUi = o;
	}
}
