/*
 * Turns media button broadcasts into static flags that ProgressHandler polls and clears: play,
 * pause, next and previous each set one flag, while play/pause, stop, rewind and fast forward are
 * only printed.
 */
package com.caldevo.edrive.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteControlReceiver extends BroadcastReceiver {
/**
 * Shared between this receiver and ProgressHandler with no locking; the handler clears each flag
 * after acting on it.
 */
public static boolean playPressed=false;
public static boolean nextPressed=false;
public static boolean pausePressed=false;
public static boolean previousPressed=false;
	PlayingUI playingUi=new PlayingUI();
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
		KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if(KeyEvent.KEYCODE_MEDIA_PLAY==keyEvent.getKeyCode()){
			System.out.println("1");
	    	playPressed=true;
		}
		else if(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE==keyEvent.getKeyCode()){
			System.out.println("2");
		}
		else if(KeyEvent.KEYCODE_MEDIA_STOP==keyEvent.getKeyCode()){
			System.out.println("3");
		}
		else if(KeyEvent.KEYCODE_MEDIA_NEXT==keyEvent.getKeyCode()){
			System.out.println("下一首");
			nextPressed=true;
		}
		else if(KeyEvent.KEYCODE_MEDIA_PREVIOUS==keyEvent.getKeyCode()){
			System.out.println("上一首");
			previousPressed=true;
		}
		else if(KeyEvent.KEYCODE_MEDIA_REWIND==keyEvent.getKeyCode()){
			System.out.println("6");
		}
		else if(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD==keyEvent.getKeyCode()){
			System.out.println("7");
		}
		else if(KeyEvent.KEYCODE_MEDIA_PAUSE==keyEvent.getKeyCode()){
			System.out.println("暂停");
			pausePressed=true;
		}
		}
		
	}
	
}
