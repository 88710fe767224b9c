/*
 * Seeks the player when the user drags PlayingUI's seek bar and ignores changes made by code.
 */
package com.caldevo.edrive.music;

import android.os.RemoteException;
import android.widget.SeekBar;

final class SeekBarListener
implements SeekBar.OnSeekBarChangeListener
{
  SeekBarListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress set by ProgressHandler arrives with fromUser false, so the refresh loop never
    // triggers a seek.
    if (fromUser)
      try
      {
        // Maps 0 to 1000 back to time; e.g. progress 250 of duration 120000 gives 30000, with the
        // long cast keeping the product from overflowing int.
        int i = (int)((long) progress * this.playingUi.player.duration() / 1000L);
        this.playingUi.player.seekTo(i);
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
  final PlayingUI playingUi;
}
