/*
 * Plays the audio of the page currently shown in the pager, through NewsReport.playAudio, when a
 * page's audio icon is tapped.
 */
package com.caldevo.edrive.newsreport;

import android.view.View;

final class AudioClickListener implements View.OnClickListener {
	final HelpListHandler handler;

	AudioClickListener(HelpListHandler hanlder) {
		this.handler = hanlder;
	}

	@Override
	public final void onClick(View v) {
		handler.report.playAudio(handler.report.helpItems.get(handler.report.currentPosition).getAudio());
	}
}
