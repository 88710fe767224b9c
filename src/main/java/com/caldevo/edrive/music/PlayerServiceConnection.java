/*
 * Connects PlayingUI to the player service: on connect it stores the player and sends the first
 * message of kind 2, which starts ProgressHandler's refresh loop; on disconnect it clears the
 * player.
 */
package com.caldevo.edrive.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.caldevo.edrive.fm.PlayerStub;

final class PlayerServiceConnection
implements ServiceConnection
{
  PlayerServiceConnection(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onServiceConnected(ComponentName name, IBinder service)
  {
    this.playingUi.player = PlayerStub.asInterface(service);
    this.playingUi.progressHandler.sendMessage(this.playingUi.progressHandler.obtainMessage(2));
  }

  public final void onServiceDisconnected(ComponentName name)
  {
    this.playingUi.player = null;
  }

  final PlayingUI playingUi;
}
