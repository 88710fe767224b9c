// Stand-in for the pull-to-refresh mode of com.handmark.pulltorefresh.library (obfuscated in the
// build as g): which ends of the list may be pulled, and the end a pull comes from.
package com.handmark.pulltorefresh.library;

public enum g {
	BOTH, PULL_FROM_START, PULL_FROM_END
}
