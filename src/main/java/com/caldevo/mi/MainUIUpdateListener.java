/*
 * Listener whose a method ignores both arguments and leaves MainUI untouched.
 */
package com.caldevo.mi;

final class MainUIUpdateListener implements com.umeng.update.l {
	MainUIUpdateListener(MainUI ui) {
		owner = ui;
	}
	@Override
	public final void a(int arg0, com.umeng.update.p arg1) {}
	final MainUI owner;
}
