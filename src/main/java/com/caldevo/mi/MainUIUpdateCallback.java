/*
 * Callback whose a(int) finishes MainUI for any value, since case 5 and the default do the same.
 */
package com.caldevo.mi;

final class MainUIUpdateCallback implements com.umeng.update.a_2 {
	MainUIUpdateCallback(MainUI ui) {
		owner = ui;
	}
	@Override
	public final void a(int arg0) {
		switch (arg0) {
			case 5:
				owner.finish();
				break;
			default:
				owner.finish();
				break;
		}
	}
	final MainUI owner;
}
