// Stand-in for the Umeng update SDK's check-result listener under its plain name.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
