// Stand-in for the pull event listener of com.handmark.pulltorefresh.library (obfuscated in the
// build as i): a(..) when a pull starts, with the end it comes from.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface i<V extends View> {
	void a(PullToRefreshBase<V> refreshView, g direction);
}
