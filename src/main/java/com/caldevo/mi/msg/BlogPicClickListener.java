/*
 * Opens BlogPicViewUI on an array of picture URLs. The viewer starts at the first entry, and
 * MsgAdapter passes a one-element array holding the row's image.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.mi.show.BlogPicViewUI;

final class BlogPicClickListener implements View.OnClickListener {

	String[] picUrls;
	final MsgSendUI ui;

	public BlogPicClickListener(MsgSendUI ui, String[] picUrls) {
		this.ui = ui;
		this.picUrls = picUrls;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.ui, BlogPicViewUI.class);
		Bundle bundle = new Bundle();
		// The array goes in a Bundle under "picColl", and the start index goes under "picindex".
		bundle.putStringArray("picColl", this.picUrls);
		intent.putExtras(bundle);
		intent.putExtra("picindex", 0);
		this.ui.startActivity(intent);
	}
}
