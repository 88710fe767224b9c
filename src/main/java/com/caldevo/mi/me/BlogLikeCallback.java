/*
 * Handles the reply to a like toggle for one blog row: the no-argument a() shows the row's
 * progress bar, and both a(int, Throwable) and a(byte[]) hide it again. A reply with result 1
 * flips the blog's is_like between "1" and "0" and swaps the icon on the clicked view to match.
 * Result -99 opens a two-button dialog wired to BlogLikeLoginClickListener and
 * BlogLikeCancelClickListener, and any other result changes nothing.
 */
package com.caldevo.mi.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.caldevo.mi.R;
import com.caldevo.model.BaseResult;
import com.caldevo.model.SecretaryBlog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class BlogLikeCallback extends com.b.a.a.h {
	final MyLifeListUI activity;
	private final View view;
	private final SecretaryBlog blog;
	private final ProgressBar progressBar;

	BlogLikeCallback(MyLifeListUI mylifelistui, ProgressBar bar,
			View likeView, SecretaryBlog secretaryblog) {
		super();
		activity = mylifelistui;
		progressBar = bar;
		view = likeView;
		blog = secretaryblog;
	}

	public final void a() {
		super.a();
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void a(int i, Throwable throwable) {
		progressBar.setVisibility(View.GONE);
	}

	public final void a(byte[] responseBody) {
		progressBar.setVisibility(View.GONE);
		Gson gson = new Gson();
		BaseResult baseresult;
		try {
			// Decodes the bytes with the platform default charset; unparseable JSON or a null
			// result returns quietly, leaving the like state and icon as they were.
			baseresult = gson.fromJson(new String(responseBody), BaseResult.class);
		} catch (JsonSyntaxException jsonsyntaxexception) {
			return;
		}
		if (baseresult == null)
			return;
		if (baseresult.getResult() == 1) {
			ImageView imageview = (ImageView) view;
			if (blog.getIs_like().equals("1")) {
				blog.setIs_like("0");
				imageview.setImageResource(R.drawable.tips_good_no);
			} else {
				blog.setIs_like("1");
				imageview.setImageResource(R.drawable.tips_good);
			}
		} else if (baseresult.getResult() == -99)
			(new android.app.AlertDialog.Builder(activity))
					.setTitle("\u63d0\u793a")
					.setNegativeButton("\u786e\u5b9a",
							new BlogLikeLoginClickListener(this))
					.setPositiveButton("\u53d6\u6d88",
							new BlogLikeCancelClickListener(this))
					.setMessage("\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55")
					.create().show();
	}
}
