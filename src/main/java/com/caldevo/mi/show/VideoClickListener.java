/*
 * Opens VideoViewUI for a video post; the videopath passed is the image field of the post's first
 * image entry, so a video post needs at least one.
 */
package com.caldevo.mi.show;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.VideoViewUI;
import com.caldevo.model.SecretaryBlog;

final class VideoClickListener implements View.OnClickListener {
	final BlogListUI ui;
	SecretaryBlog blog;

	public VideoClickListener(BlogListUI ui, SecretaryBlog blog) {
		this.ui = ui;
		this.blog = blog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ui, VideoViewUI.class);
		intent.putExtra(
				"videopath",
				blog.getImages().get(0).get("SecretaryBlogImg").getImage());
		ui.startActivity(intent);
	}
}
