/*
 * Exposes PlayerService's playback controls through the binder interface by reading and writing
 * the service's fields directly: mediaPlayer, playMode, prepareMode, playlist, currentIndex and
 * the notification. play, pause, stop and release move playMode between the four states listed
 * below. The listener classes also write playMode, so every transition must keep it matching the
 * MediaPlayer's real state. Track changes only move currentIndex and call playCurrent, and the
 * current* getters read the playlist entry at that index.
 */
package com.caldevo.edrive.fm;

import android.content.Intent;

import com.caldevo.edrive.model.PlayerItem;

import java.io.IOException;
import java.util.List;

final class PlayerBinderImpl extends PlayerStub {
	final PlayerService service;
	
	PlayerBinderImpl(PlayerService service) {
		this.service = service;
	}

	// playMode: 0 playing, 1 paused, 2 stopped, 3 released
	@Override
	public final void play() {
		// Only stopped (2) and paused (1) change anything; when already playing (0) or released
		// (3) the call has no effect. A stopped player must be prepared again, and with
		// prepareAsync playback starts in PlayerPreparedListener.onPrepared.
		if (this.service.playMode == 2) {

			try {
				// prepareMode 1 prepares asynchronously, 2 announces the track and prepares in place
				if (this.service.prepareMode == 1) {
					this.service.mediaPlayer.prepareAsync(); 
				} else if (this.service.prepareMode == 2) {
					Intent broadcastIntent = new Intent("com.caldevo.player.TRACK_UPDATED");
					this.service.sendBroadcast(broadcastIntent);

					this.service.mediaPlayer.prepare();
				}

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (this.service.playMode == 1) {
			this.service.mediaPlayer.start();
			this.service.playMode = 0;
		}

	}

	@Override
	public final void seekTo(int p) {
		if (this.service.mediaPlayer != null) {
			this.service.mediaPlayer.seekTo(p);
		}
	}

	@Override
	public final void setPlaylist(List<PlayerItem> newPlaylist, int prepareMode) {
		// currentIndex is not reset here, and the MediaPlayer is not touched.
		this.service.playlist = newPlaylist;
		this.service.prepareMode = prepareMode;
	}

	@Override
	public final void pause() {
		if (this.service.mediaPlayer != null) {
			if (this.service.mediaPlayer.isPlaying()) {
				this.service.mediaPlayer.pause();
				// The mode becomes paused only if the player was actually playing, so a second
				// pause leaves playMode alone.
				this.service.playMode = 1;
			}
		}
	}

	@Override
	public final void stop() {
		if (this.service.mediaPlayer != null) {
			this.service.mediaPlayer.stop();
			this.service.playMode = 2; 
		}

		// The notification is cancelled even when there is no MediaPlayer.
		if (this.service.notificationManager != null) {
			this.service.notificationManager.cancel(this.service.notificationId);
		}

	}

	@Override
	public final void release() {
		// Order matters: the native player is released, the service drops it, the notification is
		// removed, and only then is mode 3 set, which makes later play calls do nothing.
		if (this.service.mediaPlayer != null) {
			this.service.mediaPlayer.release();
		}
		PlayerService.clearPlayer(this.service);
		this.service.destroyNotification();
		this.service.playMode = 3;
	}

	@Override
	public final void previous() {
		// Index 0 is the floor, so previous on the first track does nothing.
		if (this.service.currentIndex > 0) {
			this.service.currentIndex--;
			this.service.playCurrent();
		}
	}

	@Override
	public final void next() {
		// Example: with 3 items, next from index 1 moves to 2 and replays, while from index 2 it
		// does nothing.
		if (this.service.playlist.size() > 0 && this.service.currentIndex < this.service.playlist.size() - 1) {
			this.service.currentIndex++;
			this.service.playCurrent();
		}
	}

	@Override
	public final String currentId() {
		// An empty list or an out-of-range index yields "-1" here; the title, artist and album
		// getters yield "" in the same cases.
		return this.service.playlist.size() > 0 && this.service.currentIndex >= 0 && this.service.currentIndex < this.service.playlist.size() ? this.service.playlist.get(this.service.currentIndex).getId() : "-1"; 
	}

	@Override
	public final String currentTitle() {
		return this.service.playlist.size() > 0 && this.service.currentIndex >= 0 && this.service.currentIndex < this.service.playlist.size() ? this.service.playlist.get(this.service.currentIndex).getTitle() : ""; 
	}

	@Override
	public final String currentArtist() {
		return this.service.playlist.size() > 0 && this.service.currentIndex >= 0 && this.service.currentIndex < this.service.playlist.size() ? this.service.playlist.get(this.service.currentIndex).getArtist() : "";
	}

	@Override
	public final String currentAlbum() {
		return this.service.playlist.size() > 0 && this.service.currentIndex >= 0 && this.service.currentIndex < this.service.playlist.size() ? this.service.playlist.get(this.service.currentIndex).getAlbum() : "";  
	}

	@Override
	public final int duration() {
		// Returns 0 whenever the player is not playing, including while it is paused; position
		// below behaves the same.
		if (this.service.mediaPlayer != null && this.service.mediaPlayer.isPlaying()) {
			return this.service.mediaPlayer.getDuration();
		}

		return 0;
	}

	@Override
	public final int position() {
		if (this.service.mediaPlayer != null && this.service.mediaPlayer.isPlaying()) {
			return this.service.mediaPlayer.getCurrentPosition();
		}

		return 0;
	}

	@Override
	public final int playIndex() {
		// Reports the prepareMode stored by setPlaylist, not currentIndex.
		return this.service.prepareMode;
	}

	@Override
	public final boolean isPlaying() {
		if (this.service.mediaPlayer != null) {
			return this.service.mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

}
