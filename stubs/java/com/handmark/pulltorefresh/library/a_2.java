// Stand-in for the loading layout labels of com.handmark.pulltorefresh.library (obfuscated in the
// build as a_2): a(..) last-updated label, b(..) pull label, c(..) refreshing label, d(..) release
// label.
package com.handmark.pulltorefresh.library;

public interface a_2 {
	void a(CharSequence label);

	void b(CharSequence label);

	void c(CharSequence label);

	void d(CharSequence label);
}
