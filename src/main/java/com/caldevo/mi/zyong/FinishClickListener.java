/*
 * Click listener that closes its MyMIDJUI; onCreate attaches it to the back layout.
 */
package com.caldevo.mi.zyong;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final MyMIDJUI owner;
	
	FinishClickListener(MyMIDJUI inf) {
		owner = inf;
	}

	public final void onClick(View v) {
		owner.finish();
	}

}
