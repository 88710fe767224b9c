// Stand-in for the Umeng update SDK's check-result listener, under the obfuscated name the app implements
// (com.umeng.update.l): status 0 = update available (with its p), 1 = no update, 2 = no wifi, 3 = time-out.
package com.umeng.update;

public interface l {
	void a(int status, p response);
}
