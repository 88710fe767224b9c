/*
 * Starts the MusicUI track list from PlayingUI on click; PlayingUI is not finished, so it keeps
 * its service binding.
 */
package com.caldevo.edrive.music;

import android.content.Intent;
import android.view.View;

final class OpenMusicClickListener
implements View.OnClickListener
{
  OpenMusicClickListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onClick(View view)
  {
		Intent intent = new Intent(this.playingUi, MusicUI.class);
		this.playingUi.startActivity(intent);
  }

  final PlayingUI playingUi;
}
