/*
 * Starts MiIntroUI from the adapter's activity with the blog's secretary id as text under
 * "secretary_id". MyLifeBlogAdapter sets it on the avatar of picture rows, and it does the same as
 * BlogCardClickListener, so a change to the extra belongs in both.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.model.SecretaryBlog;

final class BlogHeaderClickListener implements
		android.view.View.OnClickListener {
	final MyLifeBlogAdapter adapter;
	private final SecretaryBlog blog;

	BlogHeaderClickListener(MyLifeBlogAdapter mylifeblogadapter,
			SecretaryBlog secretaryblog) {
		this.adapter = mylifeblogadapter;
		this.blog = secretaryblog;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, MiIntroUI.class);
		intent.putExtra("secretary_id",
				(new StringBuilder()).append(this.blog.getSecretary_id())
						.toString());
		this.adapter.activity.startActivity(intent);
	}
}
