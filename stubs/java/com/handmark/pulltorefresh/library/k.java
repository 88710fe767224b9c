// Stand-in for the two-way refresh listener of com.handmark.pulltorefresh.library (obfuscated in
// the build as k): a(..) on a pull down from the start, b(..) on a pull up from the end.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
