// Stand-in for the loading progress listener of com.nostra13.universalimageloader (obfuscated in
// the build as com.c.a.b.f.b): bytes loaded so far out of the total.
package com.c.a.b.f;

public interface b {
	void a(int current, int total);
}
