package com.caldevo.edrive.nav;

import android.widget.TextView;

/**
 * Caches the title view of a setpoint_item row.
 */
final class SetPointViewHolder{
	TextView nameView;
}
