// Stand-in for the XG push SDK's notification click report (com.tencent.android.tpush.XGPushClickedResult): action
// type 0 = opened, 2 = cleared.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final long actionType;
	private final String customContent;

	public XGPushClickedResult(long actionType, String customContent) {
		this.actionType = actionType;
		this.customContent = customContent;
	}

	public long getActionType() {
		return actionType;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult[actionType=" + actionType + ", customContent=" + customContent + "]";
	}
}
