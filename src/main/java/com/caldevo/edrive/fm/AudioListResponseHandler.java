/*
 * Handles the JSON reply for one page of an audio list. Gson parses the reply into an AudioResult,
 * and the items are then appended to or replace the activity's audioItems, depending on the
 * loading flag that the refresh listener set. playerItems is then rebuilt from the full list so
 * that playback indices follow the rows. After that the adapter is refreshed and the pull mode is
 * chosen from the next value. The failure callback and the success callback both call listView.p()
 * first.
 */
package com.caldevo.edrive.fm;

import java.util.ArrayList;

import com.b.a.a.h;
import com.caldevo.edrive.model.AudioResult;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.g;

final class AudioListResponseHandler extends h {

	AudioListResponseHandler(AudioListUI audioListUI) {
		super();
		this.audioListUI = audioListUI;
	}

	final AudioListUI audioListUI;

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		// On failure only listView.p() runs; the list, the page and the playlist stay as they
		// were.
		this.audioListUI.listView.p();
	}

	@Override
	public final void a(byte[] responseBody) {
		this.audioListUI.listView.p();
		// The bytes are decoded with the platform default charset.
		String response = new String(responseBody);
		Gson gson = new Gson();
		AudioResult audioResult = null;
		try {
			audioResult = gson.fromJson(response, AudioResult.class);
			if (audioResult != null && audioResult.getResult() != null && audioResult.getResult().getList() != null
					&& audioResult.getResult().getList().size() > 1)
				System.out.println(audioResult.getResult().getList().get(1).getPlayurl());
		} catch (JsonSyntaxException e) {
			// A parse error shows an alert and returns before any list or page state is touched.
			DialogHelper.showAlertDialog(this.audioListUI, "载入分类失败：解析错误");
			return;
		}
		// A null body or a missing result shows an alert and leaves the data unchanged.
		if (audioResult == null || audioResult.getResult() == null)
			DialogHelper.showAlertDialog(this.audioListUI, "载入分类失败");
		else {
			if (this.audioListUI.loading) {
				// Append path: page counts the pages loaded, so adding page 3 moves it from 2 to
				// 3.
				this.audioListUI.audioItems.addAll(audioResult.getResult().getList());
				this.audioListUI.page++;
				
				// playerItems is cleared and rebuilt from every entry in audioItems, not just the
				// new page, so playlist index n matches adapter row n.
				this.audioListUI.playerItems.clear();
				for (AudioResultItem audioResultItem : this.audioListUI.audioItems) {
					PlayerItem playerItem = new PlayerItem(audioResultItem.getAid(), audioResultItem.getTitle(),
							audioResultItem.getPlayurl(), audioResultItem.getAlbumName(),
							audioResultItem.getDescription(), audioResultItem.getDuration());
					this.audioListUI.playerItems.add(playerItem);
				}
			} else {
				// Replace path: a missing list becomes an empty one, so the adapter and the loop
				// below see zero items.
				this.audioListUI.audioItems = audioResult.getResult().getList() != null
						? audioResult.getResult().getList() : new ArrayList<AudioResultItem>();
				this.audioListUI.page = 1;
				
				this.audioListUI.playerItems.clear();
				for (AudioResultItem audioResultItem : this.audioListUI.audioItems) {
					PlayerItem playerItem = new PlayerItem(audioResultItem.getAid(), audioResultItem.getTitle(),
							audioResultItem.getPlayurl(), audioResultItem.getAlbumName(),
							audioResultItem.getDescription(), audioResultItem.getDuration());
					this.audioListUI.playerItems.add(playerItem);
				}
			}
			this.audioListUI.adapter.notifyDataSetChanged();
			// A next value of -1 sets mode PULL_FROM_START, and any other value sets BOTH, which
			// controls whether the list offers the pull that b handles to load more.
			if (audioResult.getResult().getNext() == -1)
				this.audioListUI.listView.a(g.PULL_FROM_START);
			else
				this.audioListUI.listView.a(g.BOTH);
		}
	}
}
