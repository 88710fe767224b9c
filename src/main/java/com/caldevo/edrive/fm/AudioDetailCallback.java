/*
 * Turns a single-audio detail response into a one-item playlist and starts playback for SearchUI.
 * The response bytes are parsed with Gson into AudioDetailResult. Its result becomes one
 * PlayerItem, which is handed to the player through the activity's bound playerControl.
 * PlayerService is then started at position 0 and PlayingUI is opened. Nothing happens if parsing
 * fails or the service is not bound yet.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;
import android.os.RemoteException;

import com.b.a.a.h;
import com.caldevo.edrive.model.AudioDetailResult;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.music.PlayingUI;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

final class AudioDetailCallback extends h {
	final SearchUI activity;
	
	AudioDetailCallback(SearchUI activity) {
		this.activity = activity;
	}

	/**
	 * Request failures are dropped without any feedback to the user.
	 */
	@Override
	public final void a(int statusCode, Throwable error) {

	}

	@Override
	public void a(byte[] responseBody) {
		String r = new String(responseBody);

		Gson gson = new Gson();
		AudioDetailResult obj = null;

		try {
			obj = gson.fromJson(r, AudioDetailResult.class);
		} catch (JsonSyntaxException e) {
			return;
		}


		try {

			if (obj != null && this.activity.playerControl != null) {
				AudioResultItem ari = obj.getResult();

				List<PlayerItem> pl = new ArrayList<PlayerItem>();
				pl.add(new PlayerItem(ari.getAid(), ari.getTitle(), ari.getPlayurl(), ari.getAlbumName(), ari.getDescription(), ari.getDuration()));

				// Mode 1 makes PlayerBinderImpl.play prepare the track with prepareAsync.
				this.activity.playerControl.setPlaylist(pl, 1);

				Intent serviceIntent = new Intent(this.activity, PlayerService.class);
				// Position 0 is the only entry in this one-item playlist.
				serviceIntent.putExtra("position", 0);
				this.activity.startService(serviceIntent);

				Intent playingIntent = new Intent(this.activity, PlayingUI.class);
				this.activity.startActivity(playingIntent);

			}

		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	};
	
}
