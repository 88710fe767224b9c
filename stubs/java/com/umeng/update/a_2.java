// Stand-in for the Umeng update SDK's update-dialog listener, under the obfuscated name the app implements
// (com.umeng.update.a_2); a(int) reports the button chosen. The stand-in shows no dialog, so it is never called.
package com.umeng.update;

public interface a_2 {
	void a(int status);
}
