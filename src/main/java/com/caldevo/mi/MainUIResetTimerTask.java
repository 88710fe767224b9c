/*
 * Timer task that clears MainUI's exitPending flag once it runs.
 */
package com.caldevo.mi;

import java.util.TimerTask;

final class MainUIResetTimerTask extends TimerTask {
	MainUIResetTimerTask(MainUI ui) {
		owner = ui;
	}
	@Override
	public final void run() {
		owner.exitPending = false;
	}
	final MainUI owner;
}
