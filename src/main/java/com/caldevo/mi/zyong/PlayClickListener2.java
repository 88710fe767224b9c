package com.caldevo.mi.zyong;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.edrive.music.PlayingUI;

final class PlayClickListener2 implements View.OnClickListener {

	final DjListResponseHandler owner;

	PlayClickListener2(DjListResponseHandler djListResponseHandler) {
		owner = djListResponseHandler;
	}

	@Override
	public final void onClick(View v) {

		try {
			// Nothing happens while playerService is still null.
			if (owner.ui.playerService != null) {
				// The whole playerItems list is handed over before PlayerService is started at
				// the page shown and PlayingUI is opened. A RemoteException is only printed.
				owner.ui.playerService.setPlaylist(owner.ui.playerItems, 1);
				Intent intent = new Intent(owner.ui, PlayerService.class);
				intent.putExtra("position", owner.ui.viewPager.getCurrentItem());
				owner.ui.startService(intent);
				Intent intent2 = new Intent(owner.ui, PlayingUI.class);
				owner.ui.startActivity(intent2);

			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
