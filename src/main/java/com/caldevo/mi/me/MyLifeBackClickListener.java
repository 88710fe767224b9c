/*
 * Closes the MyLifeListUI it was built with on each click of the view it is set on.
 */
package com.caldevo.mi.me;

import android.view.View;

final class MyLifeBackClickListener implements android.view.View.OnClickListener {
	final MyLifeListUI activity;

	MyLifeBackClickListener(MyLifeListUI mylifelistui) {
		this.activity = mylifelistui;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
