/*
 * Holds the description and time TextViews of one CarsNewsEnd row.
 */
package com.caldevo.mi.msg;

import android.widget.TextView;

final class CarsNewsEndViewHolder
{
	TextView		desc;
	TextView		ctime;
}
