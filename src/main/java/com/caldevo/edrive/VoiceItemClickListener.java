/*
 * Saves a tapped voice as the stored voicename, then resets ui.voicePlayer, speaks a welcome line
 * with the app name, and closes the screen.
 */
package com.caldevo.edrive;

import android.view.View;
import android.widget.AdapterView;

import com.caldevo.mi.util.UserDataStore;

final class VoiceItemClickListener implements AdapterView.OnItemClickListener {
	final SayUI ui;

	VoiceItemClickListener(SayUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onItemClick(AdapterView<?> p, View v, int i, long id) {
		// The tag is the voiceName that the adapter set on the name view.
		String tag = (String) v.findViewById(R.id.tv_name).getTag();
		UserDataStore.putString(ui, "voicename", tag);
		ui.voicePlayer.reset();
		ui.voicePlayer.speak("欢迎使用"+ ui.getString(R.string.app_name));
		ui.finish();
	}
}
