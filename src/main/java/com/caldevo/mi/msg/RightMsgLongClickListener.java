/*
 * Long-click handler on user text rows; returning false leaves the event unconsumed.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class RightMsgLongClickListener implements View.OnLongClickListener {
	final MsgAdapter adapter;

	RightMsgLongClickListener(MsgAdapter adapter) {
		this.adapter = adapter;
	}

	public final boolean onLongClick(View view) {

		return false;
	}
}
