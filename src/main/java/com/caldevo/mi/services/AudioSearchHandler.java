/*
 * Decodes a JSON reply into an AudioResult and turns each listed item into a PlayerItem. It hands
 * that playlist to the player held in VoiceLaunchFmService, starts PlayerService at position 0 and
 * opens PlayingUI. A parse error, a null result or an empty list each end in a NavNotifier prompt
 * instead of playback. service.player is set and cleared by VoiceLaunchServiceConnection, so
 * playback can begin only while that binding is live.
 */
package com.caldevo.mi.services;

import android.content.Intent;
import android.os.RemoteException;

import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.AudioResult;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

final class AudioSearchHandler extends com.b.a.a.h {
	
	final VoiceLaunchFmService service;
	
	AudioSearchHandler(VoiceLaunchFmService service) {
		this.service = service;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
	}

	@Override
	public final void a(byte[] content) {
		// Decodes the bytes with the platform default charset.
		final String contentString = new String(content);
		final Gson gson = new Gson();
		AudioResult jsonResult = null;
		try {
			jsonResult = gson.fromJson(contentString, AudioResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
			return;
		}
		// Gson returns null for an empty body, so this case gets the same error prompt as
		// malformed JSON.
		if (jsonResult == null) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
		} else {
			if (jsonResult.getResult().getList() != null && jsonResult.getResult().getList().size() > 0) {
				ArrayList<PlayerItem> playerItems = new ArrayList<PlayerItem>();
				for (AudioResultItem item : jsonResult.getResult().getList()) {
					playerItems.add(new PlayerItem(item.getAid(), item.getTitle(), item.getPlayurl(), item.getAlbumName(), item.getDescription(), item.getDuration()));
				}

				if (playerItems.size() > 0) {
					try {
						// With no bound player nothing is played and no prompt is shown, so the
						// request ends silently.
						if (service.player != null) {
							service.player.setPlaylist(playerItems, 1);
							Intent stubIntent2 = new Intent(service, PlayerService.class);
							// Position 0 starts playback at the first item of the playlist just
							// set.
							stubIntent2.putExtra("position", 0);
							service.startService(stubIntent2);
							
							Intent selfIntent = new Intent(service, PlayingUI.class);
							// Needed because startActivity is called from a Service context rather
							// than an Activity.
							selfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							service.startActivity(selfIntent);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				} else {
					NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
				}
			} else {
				// A missing or empty list gets the not-found prompt, not the error prompt.
				NavNotifier.getInstance(service).prompt("没找到您喜欢的内容，请您手工选择");
			}
		}
	}

}
