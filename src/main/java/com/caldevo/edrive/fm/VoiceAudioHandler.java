/*
 * Receives the audio list for a category that was chosen by voice and starts playing it. Each
 * AudioResultItem becomes a PlayerItem in the same order. The list is handed to the player binder,
 * PlayerService is started at index 0, and PlayingUI is opened. An HTTP failure, a parse error or
 * a missing result each show a message through NavNotifier instead, and an empty list shows the
 * no-content message.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.os.RemoteException;

import com.b.a.a.h;
import com.caldevo.edrive.model.AudioResult;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

final class VoiceAudioHandler extends h {

	VoiceAudioHandler(VoiceLaunchUI voiceLaunchUI) {
		super();
		this.voiceLaunchUI = voiceLaunchUI;
	}

	final VoiceLaunchUI voiceLaunchUI;

	@Override
	public final void a(int statusCode, Throwable error) {
		// An HTTP failure shows the generic message and starts nothing.
		NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
	}

	@Override
	public final void a(byte[] responseBody) {
		String response = new String(responseBody);
		Gson gson = new Gson();
		AudioResult audioResult = null;
		try {
			audioResult = gson.fromJson(response, AudioResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
			return;
		}

		if (audioResult == null || audioResult.getResult() == null)
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
		else {
			// A null or empty list ends with the no-content message, so the code below always has
			// at least one item.
			if (audioResult.getResult().getList() == null || audioResult.getResult().getList().size() <= 0) {
				NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的内容，请您手工选择");
				return;
			}
			// The playlist holds one PlayerItem per result, so playlist index n is result n.
			ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>();
			for (AudioResultItem audioResultItem : audioResult.getResult().getList()) {
				PlayerItem playerItem = new PlayerItem(audioResultItem.getAid(), audioResultItem.getTitle(),
						audioResultItem.getPlayurl(), audioResultItem.getAlbumName(), audioResultItem.getDescription(),
						audioResultItem.getDuration());
				playerItems.add(playerItem);
			}
			if (playerItems.size() > 0) {
				try {
					// playerControl is the binder set by VoiceServiceConnection; while it is null
					// nothing plays and no message is shown.
					if (this.voiceLaunchUI.playerControl != null) {
						this.voiceLaunchUI.playerControl.setPlaylist(playerItems, 1);
						Intent intent = new Intent(this.voiceLaunchUI, PlayerService.class);
						// Position 0 starts playback at the first result.
						intent.putExtra("position", 0);
						this.voiceLaunchUI.startService(intent);
						Intent intentUI = new Intent(this.voiceLaunchUI, PlayingUI.class);
						this.voiceLaunchUI.startActivity(intentUI);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
				return;
			}
		}
	}
}
