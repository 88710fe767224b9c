/*
 * Builds the voice list from four parallel string arrays, marking the entry whose engine value
 * equals the stored "voicename". It shows the list with VoiceListAdapter, and taps go to
 * VoiceItemClickListener.
 */
package com.caldevo.edrive;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ListView;

import com.caldevo.mi.util.UserDataStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发音人：点选一项即保存为"voicename"，用新的发音人问好后关闭。
 */
public class SayUI extends Activity {
	List<VoiceItem> voiceList = new ArrayList<VoiceItem>();
	VoicePlayer voicePlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edrive_say);
		findViewById(R.id.say_close).setOnClickListener(new SayCloseClickListener(this));
		voicePlayer = VoicePlayer.getInstance(this);

		String current = UserDataStore.getString2(this, "voicename");
		// Nothing stored yet means the default voice, so its entry is the one shown as selected.
		if (TextUtils.isEmpty(current))
			current = "xiaoyan";
		String[] names = getResources().getStringArray(R.array.edrive_voice_names);
		String[] infos = getResources().getStringArray(R.array.edrive_voice_infos);
		String[] langs = getResources().getStringArray(R.array.edrive_voice_langs);
		String[] values = getResources().getStringArray(R.array.edrive_voice_values);
		// The loop runs over values, so names, infos and langs must be at least as long, or the
		// lookup throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++) {
			voiceList.add(new VoiceItem(names[i], infos[i], langs[i], values[i],
					values[i].equals(current)));
		}

		ListView listView = (ListView) findViewById(R.id.voice_list);
		listView.setAdapter(new VoiceListAdapter(this, this));
		listView.setOnItemClickListener(new VoiceItemClickListener(this));
	}
}
