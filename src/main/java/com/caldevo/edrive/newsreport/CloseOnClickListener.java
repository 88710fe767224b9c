/*
 * Closes the NewsReport activity when the close button wired up in onCreate is tapped.
 */
package com.caldevo.edrive.newsreport;

import android.view.View;

final class CloseOnClickListener implements View.OnClickListener {
	final NewsReport report;

	CloseOnClickListener(NewsReport report) {
		this.report = report;
	}

	@Override
	public final void onClick(View v) {
		report.finish();
	}
}
