/*
 * Starts VideoViewUI for a video blog post when its play button is tapped, passing the post's
 * video path.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.VideoViewUI;
import com.caldevo.model.BlogDetail;
import com.caldevo.model.SecretaryBlogImg;

final class BlogVideoClickListener implements View.OnClickListener
{
	final RefBlogUI activity;
	BlogDetail blog;

	public BlogVideoClickListener(RefBlogUI activity, BlogDetail blog)
	{
		this.activity=activity;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent=new Intent(activity,VideoViewUI.class);
     	// The first image entry's path serves as the video path, so the post must have at least
     	// one entry in its image list for get(0) to succeed.
     	intent.putExtra("videopath", ((SecretaryBlogImg) blog.getImages().get(0)).getImage());
     	activity.startActivity(intent);
	}
}
