/*
 * Opens the FMUI screen from PlayingUI on click, without finishing PlayingUI.
 */
package com.caldevo.edrive.music;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.fm.FMUI;

final class OpenFmClickListener
implements View.OnClickListener
{
  OpenFmClickListener(PlayingUI playingUi)
  {
    this.playingUi = playingUi;
  }

  public final void onClick(View view)
  {
		Intent intent = new Intent(this.playingUi, FMUI.class);
		this.playingUi.startActivity(intent);
  }
  
  final PlayingUI playingUi;
}
