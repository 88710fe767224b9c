// Stand-in for the WeChat SDK's sign-in request holder (com.tencent.mm.sdk.modelmsg.SendAuth): Req carries the
// scope and state the app sets.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;

		public Req() {
		}
	}
}
