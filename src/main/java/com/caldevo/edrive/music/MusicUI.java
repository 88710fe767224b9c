/*
 * Shows the device's audio tracks in a list and hands the chosen one to the player service.
 * onCreate binds to PlayerService, builds a TrackAdapter over the shared playlist and fills it
 * through LoadTracksRunnable; MusicServiceConnection later sets player, which
 * PlaylistItemClickListener needs before it acts. onResume registers the track-updated receiver
 * once, and onDestroy unregisters it and unbinds.
 */
package com.caldevo.edrive.music;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.R;

import java.util.ArrayList;

public class MusicUI extends Activity {
	TrackAdapter adapter;

	private BroadcastReceiver trackReceiver = new TrackUpdateReceiver(this);
	/**
	 * Guards against a second registration, since onResume runs on every return to this screen.
	 */
	private boolean receiverRegistered;

	private ServiceConnection playerConnection = new MusicServiceConnection(
			this);

	ListView listView;

	IPlayer player;

	/**
	 * Shared with TrackAdapter, LoadTracksRunnable and PlaylistItemClickListener, which read or
	 * change it directly.
	 */
	ArrayList<PlayerItem> playlist = new ArrayList<PlayerItem>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.music);

		TextView headerText = (TextView) findViewById(R.id.HeaderText);
		headerText.setText(getTitle());

		findViewById(R.id.BackButton).setOnClickListener(
				new MusicBackClickListener(this));

		findViewById(R.id.HeaderCloseButton).setOnClickListener(
				new MusicCloseClickListener(this));

		bindService(new Intent(this, PlayerService.class), playerConnection,
				Context.BIND_AUTO_CREATE);

		listView = (ListView) findViewById(R.id.simpleListView);
		listView.setOnItemClickListener(new PlaylistItemClickListener(this));
		adapter = new TrackAdapter(this, this);
		listView.setAdapter(adapter);

		// Called on the UI thread, so runOnUiThread runs the load at once, before onCreate
		// returns.
		runOnUiThread(new LoadTracksRunnable(this));
	}

	protected void onDestroy() {
		unregisterReceiver(trackReceiver);
		unbindService(playerConnection);
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caldevo.player.TRACK_UPDATED");
		if (!receiverRegistered) {
			registerReceiver(trackReceiver, filter);
			receiverRegistered = true;
		}
	}

}
