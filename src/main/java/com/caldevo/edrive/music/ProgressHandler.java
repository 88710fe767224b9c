/*
 * Runs PlayingUI's refresh loop on message kind 2: each pass copies duration, position, title,
 * album and artist from the player into the views, applies the call flags and then the headset
 * flags, and reposts itself 300 ms later. PlayerServiceConnection sends the first message; other
 * message kinds are ignored.
 */
package com.caldevo.edrive.music;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.caldevo.mi.util.PhoneReceiverUtil;

@SuppressLint("HandlerLeak")
final class ProgressHandler extends Handler {
	ProgressHandler(PlayingUI playingUi) {
		this.playingUi = playingUi;
	}

	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			try {
				if (this.playingUi.player != null) {
					long l1 = this.playingUi.player.duration();
					long l2 = this.playingUi.player.position();
					// Skips the bar update while duration is 0, avoiding division by zero; e.g.
					// position 30000 of duration 120000 gives 1000*30000/120000 = 250.
					if (l1 != 0L)
						this.playingUi.progressBar.setProgress((int) (1000L * l2 / l1));
					this.playingUi.elapsedText.setText(TimeFormatter.formatDuration(l2));
					this.playingUi.durationText.setText(TimeFormatter.formatDuration(l1));
					String str1 = this.playingUi.player.currentTitle();
					this.playingUi.trackTitleText.setText(str1);
					String str2 = this.playingUi.player.currentAlbum();
					this.playingUi.headerText.setText(str2);
					String str3 = this.playingUi.player.currentArtist();
					this.playingUi.artistText.setText(str3);
				}
				//单独处理来电话
				if(this.playingUi.playbackWanted){
					try {
						if (this.playingUi.player != null) {
							// Ringing or an active call stops a playing track, and an ended call
							// restarts a stopped one, all only while playbackWanted is true.
							if(this.playingUi.player.isPlaying()&&PhoneReceiverUtil.callRinging){
								this.playingUi.player.stop();
							}else if(!this.playingUi.player.isPlaying()&&PhoneReceiverUtil.callEnded){
								this.playingUi.player.play();
							}else if(this.playingUi.player.isPlaying()&&PhoneReceiverUtil.callInProgress){
								this.playingUi.player.stop();
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			
				
				//耳机控制
				try {
					if (this.playingUi.player != null) {
						// One flag is handled per pass and then cleared, so a second button press
						// waits for the next 300 ms tick.
						if(RemoteControlReceiver.pausePressed){
							this.playingUi.player.stop();
							RemoteControlReceiver.pausePressed=false;
						}else if(RemoteControlReceiver.playPressed){
							this.playingUi.player.play();
							RemoteControlReceiver.playPressed=false;
						}else if(RemoteControlReceiver.nextPressed){
							this.playingUi.player.next();
							RemoteControlReceiver.nextPressed=false;
						}else if(RemoteControlReceiver.previousPressed){
							this.playingUi.player.previous();
							RemoteControlReceiver.previousPressed=false;
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
				// Reached only if the view refresh above did not throw; a RemoteException there
				// skips this repost and ends the loop.
				this.playingUi.progressHandler.sendMessageDelayed(
						this.playingUi.progressHandler.obtainMessage(2), 300);
				
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	final PlayingUI playingUi;
}
