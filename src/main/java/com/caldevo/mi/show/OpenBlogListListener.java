/*
 * Opens BlogListUI for the shown secretary with its id, nickname and avatar. It uses request code
 * 200 so that MiIntroUI.onActivityResult can close the profile when the list returns RESULT_OK.
 */
package com.caldevo.mi.show;

import android.content.Intent;
import android.view.View;

final class OpenBlogListListener implements View.OnClickListener {
	final MiIntroUI activity;

	OpenBlogListListener(MiIntroUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, BlogListUI.class);
		intent.putExtra("secretary_id", String.valueOf(this.activity.secretary.getId()));
		intent.putExtra("nickname", this.activity.secretary.getNickname());
		intent.putExtra("avatar", this.activity.secretary.getAvatar());
		this.activity.startActivityForResult(intent, 200);
	}
}
