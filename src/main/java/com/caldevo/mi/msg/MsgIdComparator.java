/*
 * Orders MsgItem objects by descending id. For ids 5 and 9, compare returns 9 - 5 = 4, so id 9
 * sorts first.
 */
package com.caldevo.mi.msg;

import com.caldevo.model.MsgItem;

import java.util.Comparator;

final class MsgIdComparator implements Comparator {
	final MsgSendUI activity;
	MsgIdComparator(MsgSendUI activity)
	{
		this.activity=activity;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		MsgItem msg1 = (MsgItem) lhs;
		MsgItem msg2 = (MsgItem) rhs;
		return msg2.getId() - msg1.getId();
	}

}
