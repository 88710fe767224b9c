/*
 * Plays a blog's video by starting VideoViewUI with the image string of the blog's first images
 * entry as the video path.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.VideoViewUI;
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.SecretaryBlogImg;

import java.util.Map;

final class BlogVideoClickListener implements View.OnClickListener {
    SecretaryBlog blog;
    final MyLifeListUI ui;
    public BlogVideoClickListener(MyLifeListUI activity, SecretaryBlog secretaryBlog) {
    	ui=activity;
		blog = secretaryBlog;
    }

    @Override
    public final void onClick(View view) {
        Intent mVideoIntent = new Intent(ui, VideoViewUI.class);
		// The blog needs at least one images entry whose map holds SecretaryBlogImg. Any later
		// entries are ignored.
		mVideoIntent.putExtra("videopath",
				((SecretaryBlogImg) ((Map) blog.getImages().get(0)).get("SecretaryBlogImg")).getImage());
		ui.startActivity(mVideoIntent);
    }
}
