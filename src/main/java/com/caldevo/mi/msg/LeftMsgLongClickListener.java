/*
 * Long-click handler on secretary text rows; returning false leaves the event unconsumed.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class LeftMsgLongClickListener implements View.OnLongClickListener {
	final MsgAdapter adapter;

	LeftMsgLongClickListener(MsgAdapter adapter) {
		this.adapter = adapter;
	}

	public final boolean onLongClick(View view) {

		return false;
	}
}
