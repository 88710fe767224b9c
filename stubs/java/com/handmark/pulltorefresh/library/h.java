// Stand-in for the last-item-visible listener of com.handmark.pulltorefresh.library (obfuscated
// in the build as h): a() when the list comes to rest with its last item shown.
package com.handmark.pulltorefresh.library;

public interface h {
	void a();
}
