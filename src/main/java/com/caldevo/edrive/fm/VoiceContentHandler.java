/*
 * Receives the content list for a sublist matched by voice and picks one entry from it at random.
 * The entry is handed to VoiceLaunchUI.loadAudioList only if its type is 0; other types, empty
 * lists and failures end with a message shown through NavNotifier.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.ContentListResult;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class VoiceContentHandler extends h {
	VoiceContentHandler(VoiceLaunchUI voiceLaunchUI) {
		super();
		this.voiceLaunchUI = voiceLaunchUI;
	}

	final VoiceLaunchUI voiceLaunchUI;

	@Override
	public final void a(int statusCode, Throwable error) {
		// An HTTP failure shows the generic message.
		NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
	}

	@Override
	public final void a(byte[] responseBody) {
		String response = new String(responseBody);
		Gson gson = new Gson();
		ContentListResult contentListResult = null;
		try {
			contentListResult = gson.fromJson(response, ContentListResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
			return;
		}
		// A parse result without a result object shows the generic message and stops.
		if (contentListResult == null || contentListResult.getResult() == null) {
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
			return;
		} else {
			if (contentListResult.getResult().getList() != null && contentListResult.getResult().getList().size() > 0) {
				// pick a random entry from the result list
				int minNum = 0;
				int maxNum = contentListResult.getResult().getList().size() - 1;
				int pointNum;
				// With 4 entries maxNum is 3: Math.random() times 4 lies in [0, 4), and the int
				// cast truncates that to 0, 1, 2 or 3 with equal chance.
				pointNum = (int) (Math.random() * (maxNum - minNum + 1) + minNum);
				ContentListResultItem contentListResultItem = contentListResult.getResult().getList().get(pointNum);
				// Only type 0 goes on to loadAudioList. Type 3 gets the radio-specific message, and
				// every other type gets the generic no-content message.
				if (contentListResultItem.getType() == 0)
					VoiceLaunchUI.loadAudioList(this.voiceLaunchUI, contentListResultItem);
				else if (contentListResultItem.getType() == 3) {
					NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的电台，请您手工选择");
					return;
				} else {
					NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的内容，请您手工选择");
					return;
				}
			} else {
				// A null or empty list shows the no-content message.
				NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的内容，请您手工选择");
				return;
			}
		}
	}
}
