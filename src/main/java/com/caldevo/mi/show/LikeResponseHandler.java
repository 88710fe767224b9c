/*
 * Tracks one like or unlike request for a single post. The row's progress bar is shown in a() and
 * hidden once a reply or an error arrives. On result 1 the post's is_like flag and heart icon are
 * flipped locally; -99 shows the session-expired dialog, while unparsable replies and other codes
 * leave everything as it was.
 */
package com.caldevo.mi.show;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b.a.a.h;
import com.caldevo.mi.R;
import com.caldevo.model.BaseResult;
import com.caldevo.model.SecretaryBlog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class LikeResponseHandler extends h {

	private final SecretaryBlog blog;
	private final View likeView;
	private final ProgressBar progressBar;
	final BlogListUI ui;

	LikeResponseHandler(BlogListUI ui, ProgressBar progressBar, View likeView,
			SecretaryBlog blog) {
		this.ui = ui;
		this.progressBar = progressBar;
		this.likeView = likeView;
		this.blog = blog;
	}

	@Override
	public void a() {
		super.a();
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(byte[] abyte0) {
		progressBar.setVisibility(View.GONE);
		String result = new String(abyte0);
		Gson gson = new Gson();
		BaseResult baseResult = null;
		try {
			baseResult = gson.fromJson(result, BaseResult.class);
		} catch (JsonSyntaxException e) {
			return;
		}
		if (baseResult == null)
			return;

		if (baseResult.getResult() == 1) {
			ImageView likeImageView = (ImageView) this.likeView;
			// The flag is toggled on the same SecretaryBlog object the adapter reads, so a later
			// redraw of the row keeps the new heart.
			if (blog.getIs_like().equals("1")) {
				blog.setIs_like("0");
				likeImageView.setImageResource(R.drawable.heart_w);
			} else {
				blog.setIs_like("1");
				likeImageView.setImageResource(R.drawable.heart_red);
			}
		} else if (baseResult.getResult() == -99) {
			new AlertDialog.Builder(ui).setTitle("提示")
					.setNegativeButton("确定", new LikeLoginRedirectListener(this))
					.setPositiveButton("取消",
							new LikeCancelListener(this))
					.setMessage("会话已过期，请重新登录").create().show();
		}
	}

	@Override
	public void a(int statusCode, Throwable error) {
		progressBar.setVisibility(View.GONE);
	}

}
