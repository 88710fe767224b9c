/*
 * Holds one result row's five TextViews so WzSearchAdapter can reuse rows without looking them up
 * again.
 */
package com.caldevo.mi.mi;

import android.widget.TextView;

final class WzSearchViewHolder {
	TextView area;
	TextView act;
	TextView date;
	TextView money;
	TextView fen;
}
