/*
 * Finishes PlayingUI on click; PlayingUI wires it to the header close button rather than the back
 * button.
 */
package com.caldevo.edrive.music;

import android.view.View;

final class PlayingBackClickListener
implements View.OnClickListener
{
  PlayingBackClickListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onClick(View view)
  {
    this.playingUi.finish();
  }

  final PlayingUI playingUi;
}
