/*
 * Opens RefBlogUI for the blog shown in a message row. The blog id, avatar and nick name are
 * captured when MsgAdapter builds the row and are passed on as extras.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

final class BlogClickListener implements View.OnClickListener {

	String nickName;
	int blogId;
	String avatar;
	final MsgSendUI ui;

	public BlogClickListener(MsgSendUI ui, int blocId,
			String avatar, String nickName) {

		this.ui = ui;
		this.blogId = blocId;
		this.avatar = avatar;
		this.nickName = nickName;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.ui, RefBlogUI.class);
		// The int id is sent as a String extra, so 42 arrives as "42".
		intent.putExtra("blog_id", String.valueOf(this.blogId));
		intent.putExtra("avatar", this.avatar);
		intent.putExtra("nickName", this.nickName);
		this.ui.startActivity(intent);
	}
}
