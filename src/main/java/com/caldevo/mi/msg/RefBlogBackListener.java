/*
 * Closes RefBlogUI when a back view is tapped; RefBlogResponseHandler attaches it after switching
 * to the video layout.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class RefBlogBackListener implements View.OnClickListener
{
	final RefBlogUI activity;
	

	RefBlogBackListener(RefBlogUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
