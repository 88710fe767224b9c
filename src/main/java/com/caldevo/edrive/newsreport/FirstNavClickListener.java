/*
 * Opens RouteForPushUI for the first navigation entry of the page shown when the title is tapped.
 * The entry's latitude, longitude and title go in the extras elat, elon and ename, and the item is
 * looked up from currentPosition at click time.
 */
package com.caldevo.edrive.newsreport;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.nav.RouteForPushUI;

final class FirstNavClickListener implements View.OnClickListener {
	final HelpListHandler handler;

	FirstNavClickListener(HelpListHandler hanlder) {
		this.handler = hanlder;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(handler.report, RouteForPushUI.class);
		// get(0) requires the shown item to have at least one navigation entry, or the list access
		// throws.
		intent.putExtra("elat",
				handler.report.helpItems.get(handler.report.currentPosition).getNavigas().get(0)
						.getLatY());
		intent.putExtra("elon",
				handler.report.helpItems.get(handler.report.currentPosition).getNavigas().get(0)
						.getLngX());
		intent.putExtra("ename",
				handler.report.helpItems.get(handler.report.currentPosition).getNavigas().get(0).getTitle());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		handler.report.startActivity(intent);
	}
}
