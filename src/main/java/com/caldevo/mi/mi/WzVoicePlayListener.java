/*
 * Plays the voice clip whose address is stored under voice_xsz in UserDataStore through
 * WzUI.audioPlayer, using a file in the external cache folder when one exists.
 */
package com.caldevo.mi.mi;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

import java.io.File;

final class WzVoicePlayListener implements View.OnClickListener {

	final WzUI activity;

	WzVoicePlayListener(WzUI activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {

		String voicePath = UserDataStore.getString2(activity, "voice_xsz");
		// Nothing plays when no address is stored or it is empty.
		if (voicePath != null && !voicePath.equals("")) {
			// Prefer the locally cached copy, otherwise play from the remote address
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/caldevo/mi/cache/"
					+ voicePath.substring(voicePath.lastIndexOf("/") + 1));
			// The cache name is the text after the last slash, e.g. a/b/c.amr maps to
			// caldevo/mi/cache/c.amr under external storage.
			if (file.exists()) {
				activity.audioPlayer
						.play(file.getAbsoluteFile().toString());
			} else {
				activity.audioPlayer
						.play(Uri.parse(voicePath));
			}
		}

	}

}
