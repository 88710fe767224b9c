/*
 * Opens the picture viewer on the tapped image of a blog post: each instance holds the post's
 * image list and the tapped position, and a click turns that list into path strings for
 * BlogPicViewUI.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.mi.show.BlogPicViewUI;
import com.caldevo.model.SecretaryBlogImg;

import java.util.ArrayList;

final class BlogImageClickListener implements View.OnClickListener
{
	final RefBlogUI activity;
	ArrayList<SecretaryBlogImg> images;
	int index;

	public BlogImageClickListener(RefBlogUI activity, ArrayList<SecretaryBlogImg> images, int index)
	{
		this.activity=activity;
		this.images = images;
		this.index=index;
	}

	@Override
	public final void onClick(View v)
	{
		// Paths keep list order, so index still names the tapped picture; for example, with three
		// images and the second tapped, a 3-element array goes out with picindex 1.
		String[] paths = new String[images.size()];
		int k = 0;
		for (SecretaryBlogImg str : images)
		{
			paths[k] = str.getImage();
			k++;
		}
		Intent intent = new Intent(activity, BlogPicViewUI.class);
		Bundle bundle = new Bundle();
		bundle.putStringArray("picColl", paths);
		intent.putExtras(bundle);
		intent.putExtra("picindex", index);
		activity.startActivity(intent);
	}
}
