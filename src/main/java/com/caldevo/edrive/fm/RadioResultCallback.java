/*
 * Applies a radio list response to RadioListUI. On failure and on success it first calls p() on
 * the activity's listView. The body is parsed into RadioResult, whose list replaces audioItems.
 * playerItems is then rebuilt from that list and the adapter is notified. A parse error or a null
 * result shows an alert dialog instead.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.AudioResultItem;
import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.edrive.model.RadioResult;
import com.caldevo.mi.util.DialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.g;

final class RadioResultCallback extends h {
	final RadioListUI activity;
	
	RadioResultCallback(RadioListUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		this.activity.listView.p();
	}

	@Override
	public void a(byte[] responseBody) {
		this.activity.listView.p();
		
		String r = new String(responseBody);

		Gson gson = new Gson();
		RadioResult obj = null;

		try {
			obj = gson.fromJson(r, RadioResult.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(this.activity, "载入分类失败：解析错误");
			return;
		}

		if (obj != null) {
			this.activity.audioItems = obj.getList();

			// playerItems is cleared and refilled in the same order as audioItems, so row i and
			// playlist entry i describe the same item, the pairing RadioItemClickListener relies
			// on.
			this.activity.playerItems.clear();

			for (AudioResultItem audioItem : this.activity.audioItems) {
				PlayerItem playerItem = new PlayerItem(audioItem.getAid(), audioItem.getTitle(), audioItem.getPlayurl(), audioItem.getAlbumName(), audioItem.getDescription(), audioItem.getDuration());
				this.activity.playerItems.add(playerItem);
			}

			this.activity.adapter.notifyDataSetChanged();
			this.activity.listView.a(g.PULL_FROM_START);
			
		} else {
			// Reached when Gson yields null, as it does for an empty body.
			DialogHelper.showAlertDialog(this.activity, "载入分类失败");
		}

	}

}
