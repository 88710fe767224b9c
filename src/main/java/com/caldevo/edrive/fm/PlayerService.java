/*
 * Service that plays a list of PlayerItem paths with a single MediaPlayer, used both bound and
 * started. Clients bind through PlayerBinderImpl, and a start intent with a "position" extra jumps
 * to that index and plays it. playCurrent reuses or creates the player and prepares it according
 * to prepareMode. The completion, prepared and error listener classes hold the service and call
 * back into helpers such as playNext, showNotification and handlePlaybackError, sharing playlist,
 * currentIndex, playMode and the notification fields.
 */
package com.caldevo.edrive.fm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.music.PlayingUI;
import com.caldevo.mi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerService extends Service {
	
	/**
	 * Starts at 3, and handlePlaybackError sets it back to 3.
	 */
	int playMode = 3;
	/**
	 * Left at 0, playCurrent sets the data source but neither prepares nor broadcasts.
	 */
	int prepareMode; // 1: use prepareAsync() to prepare, 2: use prepare() to prepare
	
	MediaPlayer mediaPlayer;	
	
	int currentIndex = 0;
	
	List<PlayerItem> playlist = new ArrayList<PlayerItem>();
	
	/**
	 * 播放一个曲目
	 */
	final void playCurrent() {		
		try {
			// The first call builds the player and attaches the three listeners; later calls
			// reset() it to idle so a new data source can be set.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnCompletionListener(completionListener);
				mediaPlayer.setOnPreparedListener(preparedListener);
				mediaPlayer.setOnErrorListener(errorListener);
			} else {
				mediaPlayer.reset();
			}
			// An empty list or an out-of-range index leaves the player reset with no source: with
			// 5 items, index 5 plays nothing.
			if (playlist.size() > 0 && currentIndex >= 0 && currentIndex < playlist.size()) {
				mediaPlayer.setDataSource(playlist.get(currentIndex).getPath());
				// Mode 1 returns at once and the prepared listener takes over; mode 2 broadcasts
				// TRACK_UPDATED first, then blocks in prepare() on the calling thread.
				if (prepareMode == 1) mediaPlayer.prepareAsync();
				else if (prepareMode == 2) {
					Intent intent = new Intent("com.caldevo.player.TRACK_UPDATED");
					sendBroadcast(intent);
					mediaPlayer.prepare();
				}
			}
		} catch (IllegalArgumentException e) {
			// Errors are only printed, so a bad path leaves the player reset and silent.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void clearPlayer(PlayerService service) {
		// Only drops the reference; handlePlaybackError releases the player before calling this.
		service.mediaPlayer = null;
	}

	/**
	 * 取消常驻通知
	 */
	final void destroyNotification() {
		if (notificationManager != null) notificationManager.cancel(notificationId);
	}

	/**
	 * A player in the error state can't be reused: it is released and dropped so the next
	 * playCurrent builds a new one, and the notification goes.
	 */
	final void handlePlaybackError() {
		mediaPlayer.release();
		clearPlayer(this);
		playMode = 3;
		destroyNotification();
	}

	/**
	 * 显示当前曲目的常驻通知
	 */
	static void showNotification(PlayerService service) {
		// currentIndex must lie within playlist here; the title is both the ticker text and the
		// content title, with the artist below it.
		String title = service.playlist.get(service.currentIndex).getTitle();
		Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
		// Ongoing and no-clear flags keep the notification until destroyNotification or onDestroy
		// cancels it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		// Tapping opens PlayingUI; request code 0 with FLAG_UPDATE_CURRENT keeps updating the same
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0,
				new Intent(service, PlayingUI.class), PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(service, title,
				service.playlist.get(service.currentIndex).getArtist(), contentIntent);
		// The manager is fetched on the first notification, so destroyNotification does nothing
		// before any was shown.
		if (service.notificationManager == null) {
			service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		service.notificationManager.notify(service.notificationId, notification);
	}

	/**
	 * 播放下一个曲目，已是最后一个时不做处理
	 */
	static void playNext(PlayerService service) {
		// With 4 items, index 3 is last: 3 < 3 fails, so nothing happens and the current track
		// stays.
		if (service.playlist.size() > 0 && service.currentIndex < service.playlist.size() - 1) {
			service.currentIndex++;
			service.playCurrent();
		}
	}
	
	private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);
	
	private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);
	
	private MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);
	
	@Override
	public IBinder onBind(Intent intent) {		
		return binder;
	}
	
	@Override
	public void onDestroy() {
		if (notificationManager != null) notificationManager.cancel(notificationId);
		if (mediaPlayer != null) mediaPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {		
		super.onStart(intent, startId);
		if (intent != null) {
			// -1 is the default for "no position"; any other value, even one out of range,
			// replaces currentIndex before playCurrent runs.
			int position = intent.getIntExtra("position", -1);
			if (position != -1) {
				currentIndex = position;
				playCurrent();
			}
		}		
	}
	
	private Binder binder = new PlayerBinderImpl(this);
	
	NotificationManager notificationManager;
	
	/**
	 * One fixed id for notify and cancel, so each new track replaces the same notification.
	 */
	int notificationId = 10001;
}
