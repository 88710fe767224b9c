/*
 * Opens BlogPicViewUI on one picture of a blog. It copies each picture's image string, in list
 * order, into an array and passes that array along with the tapped index.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.mi.show.BlogPicViewUI;
import com.caldevo.model.SecretaryBlogImg;

import java.util.ArrayList;
import java.util.Map;

final class BlogPicClickListener implements View.OnClickListener {
    ArrayList<Map<String, SecretaryBlogImg>> picList;
    final MyLifeListUI ui;
    int position;
    public BlogPicClickListener(MyLifeListUI activity, ArrayList pics,int index) {
    	ui=activity;
		picList = pics;
		position=index;
    }

    @Override
    public final void onClick(View view) {
        String[] picColl = new String[picList.size()];
		int k = 0;
		for (Map<String, SecretaryBlogImg> m : picList) {
			// Each map must hold an entry under SecretaryBlogImg, otherwise getImage is called on
			// null.
			picColl[k] = m.get("SecretaryBlogImg").getImage();
			k++;
		}
		Intent mI = new Intent(ui, BlogPicViewUI.class);
		Bundle mBundle = new Bundle();
		mBundle.putStringArray("picColl", picColl);
		mI.putExtras(mBundle);
		// With three pictures and a tap on the second, picColl has length 3 and picindex is 1.
		mI.putExtra("picindex", position);
		ui.startActivity(mI);
    }
}
