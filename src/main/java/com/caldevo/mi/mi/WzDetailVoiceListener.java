package com.caldevo.mi.mi;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.util.UserDataStore;

import java.io.File;

/**
 * Plays the "voice_ywz" prompt on WzDetailUI. A null or empty URL plays nothing.
 */
final class WzDetailVoiceListener implements View.OnClickListener {
	final WzDetailUI activity;

	WzDetailVoiceListener(WzDetailUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View arg0) {
		String soundUrl = UserDataStore.getString2(activity, "voice_ywz");
		if(soundUrl != null && !soundUrl.equals("")){
			// Same cache rule as WzUI: the name after the last '/' is looked up under
			// caldevo/mi/cache on external storage, with the URL streamed as a fallback.
			String filename = soundUrl.substring(soundUrl.lastIndexOf("/")+1);
			File soundFile = new File(Environment.getExternalStorageDirectory()+ "/caldevo/mi/cache/"+filename);
			if(soundFile.exists()){
				activity.soundPlayer.play(soundFile.getAbsoluteFile().toString());
			}
			else{
				activity.soundPlayer.play(Uri.parse(soundUrl));
			}
		}
	}
}
