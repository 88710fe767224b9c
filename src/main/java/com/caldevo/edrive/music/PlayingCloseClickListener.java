/*
 * Finishes PlayingUI on click; PlayingUI attaches it to the back button view.
 */
package com.caldevo.edrive.music;

import android.view.View;

final class PlayingCloseClickListener
implements View.OnClickListener
{
  PlayingCloseClickListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onClick(View view)
  {
    this.playingUi.finish();
  }

  final PlayingUI playingUi;
}
