/*
 * Forwards a tap on a row's heart to BlogListUI.likeBlog together with the post and progress bar
 * bound when that row was last drawn.
 */
package com.caldevo.mi.show;

import android.view.View;
import android.widget.ProgressBar;

import com.caldevo.model.SecretaryBlog;

final class LikeClickListener implements View.OnClickListener {

	final BlogListUI ui;
	SecretaryBlog blog;
	ProgressBar progressBar;

	public LikeClickListener(BlogListUI ui, SecretaryBlog blog,
			ProgressBar progressBar) {
		this.ui = ui;
		this.blog = blog;
		this.progressBar = progressBar;
	}

	@Override
	public void onClick(View v) {
		ui.likeBlog(blog, v, progressBar);
	}
}
