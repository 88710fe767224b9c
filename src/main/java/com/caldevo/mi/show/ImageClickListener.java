/*
 * Opens BlogPicViewUI on a tapped picture of a post, passing the URLs of all the post's pictures
 * and the tapped index.
 */
package com.caldevo.mi.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.model.SecretaryBlogImg;

import java.util.ArrayList;
import java.util.Map;

final class ImageClickListener implements View.OnClickListener {

	final BlogListUI ui;
	ArrayList<Map<String, SecretaryBlogImg>> images;
	int index;

	public ImageClickListener(BlogListUI ui,
			ArrayList<Map<String, SecretaryBlogImg>> images, int index) {

		this.ui = ui;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// URLs are collected at tap time from the same list the grid was built from, so the array
		// order matches the grid and picindex points at the tapped picture.
		String[] picColl = new String[this.images.size()];
		int i = 0;
		for (Map<String, SecretaryBlogImg> item : images) {
			picColl[i] = item.get("SecretaryBlogImg").getImage();
			i++;
		}
		Intent intent = new Intent(ui, BlogPicViewUI.class);
		Bundle bundle = new Bundle();
		bundle.putStringArray("picColl", picColl);
		intent.putExtras(bundle);
		intent.putExtra("picindex", index);
		ui.startActivity(intent);
	}
}
