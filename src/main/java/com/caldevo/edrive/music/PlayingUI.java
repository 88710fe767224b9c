/*
 * Shows the now-playing screen: title, album, artist, elapsed and total time, a seek bar and
 * transport buttons, each driven by a small listener holding a reference back to this activity.
 * onCreate registers RemoteControlReceiver for media buttons and binds PlayerService;
 * PlayerServiceConnection then sets player and starts ProgressHandler, which every 300 ms
 * refreshes the views and acts on the call and headset flags. The package-private fields are read
 * and written directly by those listeners, so renaming or retyping one affects them too.
 */
package com.caldevo.edrive.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.mi.R;
import com.caldevo.mi.UmengActivity;

public class PlayingUI extends UmengActivity {
	ImageView playPauseButton;

	TextView headerText;

	TextView trackTitleText;

	TextView artistText;

	TextView elapsedText;

	TextView durationText;

	SeekBar progressBar;

	private ImageView stopButton;

	private ImageView previousButton;

	private ImageView nextButton;

	private ImageView musicButton;

	private ImageView fmButton;

	private ImageView exitButton;
	
	AudioManager audioManager;
	ComponentName mediaButtonComponent;

	Handler progressHandler = new ProgressHandler(this);

	IPlayer player;

	private ServiceConnection playerConnection = new PlayerServiceConnection(
			this);

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(
			this);

	/**
	 * Whether the user wants playback; ProgressHandler only pauses or resumes around calls while
	 * it is true, and the stop, exit and play/pause handlers set it.
	 */
	public boolean playbackWanted = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.playing);
		
		audioManager = ((AudioManager)getSystemService(AUDIO_SERVICE));
		mediaButtonComponent = new ComponentName(getPackageName(),
				RemoteControlReceiver.class.getName());
		// Routes media button presses to RemoteControlReceiver, which only sets static flags that
		// ProgressHandler polls.
		audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);

		headerText = (TextView) findViewById(R.id.HeaderText);

		findViewById(R.id.HeaderCloseButton).setOnClickListener(
				new PlayingBackClickListener(this));

		findViewById(R.id.BackButton).setOnClickListener(
				new PlayingCloseClickListener(this));

		playPauseButton = (ImageView) findViewById(R.id.PlayPauseToggleButton);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

	 stopButton = (ImageView) findViewById(R.id.StopButton);
		stopButton.setOnClickListener(new StopClickListener(this));

		// Bound to the view with id PlayButton and to a PlayButtonListener.
		previousButton = (ImageView) findViewById(R.id.PlayButton);
		previousButton.setOnClickListener(new PlayButtonListener(this));

		nextButton = (ImageView) findViewById(R.id.StopButton0);
		// Bound to the view with id StopButton0 and to a StopButtonListener.
		nextButton.setOnClickListener(new StopButtonListener(this));

		fmButton = (ImageView) findViewById(R.id.notification_media_fm_buttom);
		fmButton.setOnClickListener(new OpenFmClickListener(this));

		musicButton = (ImageView) findViewById(R.id.notification_media_music_buttom);
		musicButton.setOnClickListener(new OpenMusicClickListener(this));

		exitButton = (ImageView) findViewById(R.id.notification_media_exit_buttom);
		exitButton.setOnClickListener(new ExitClickListener(this));

		progressBar = (SeekBar) findViewById(R.id.ProgressSoundSlider);
		// A 0 to 1000 scale; ProgressHandler maps position over duration onto it and
		// SeekBarListener maps it back, so all three must agree on 1000.
		progressBar.setMax(1000);
		progressBar.setProgress(0);
		progressBar.setOnSeekBarChangeListener(seekBarListener);

		elapsedText = (TextView) findViewById(R.id.ElapsedText);
		durationText = (TextView) findViewById(R.id.DurationText);
		trackTitleText = (TextView) findViewById(R.id.TrackTitleText);
		artistText = (TextView) findViewById(R.id.ArtistText);

		// player has not been set yet in onCreate; if binding cannot start, the screen closes
		// because nothing could drive it.
		if ((player == null)
				&& (!bindService(new Intent(this, PlayerService.class),
						playerConnection, Context.BIND_AUTO_CREATE))) {
			finish();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		unbindService(playerConnection);
	}

}
