/*
 * Forwards a click to MyLifeListUI.likeBlog with the list screen, the blog this listener was
 * created for, the clicked view and that row's progress bar.
 */
package com.caldevo.mi.me;

import android.view.View;
import android.widget.ProgressBar;

import com.caldevo.model.SecretaryBlog;

final class BlogOptionClickListener implements View.OnClickListener {
    SecretaryBlog blog;
    final MyLifeListUI ui;
    ProgressBar progressBar;
    public BlogOptionClickListener(MyLifeListUI activity, SecretaryBlog secretaryBlog, ProgressBar bar) {
		ui=activity;
		blog = secretaryBlog;
		progressBar=bar;
    }

    @Override
    public final void onClick(View view) {
        MyLifeListUI.likeBlog(ui, blog, view, progressBar);
    }
}
