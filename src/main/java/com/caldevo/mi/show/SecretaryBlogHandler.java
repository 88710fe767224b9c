/*
 * Fills the MiIntroUI screen from a blog list reply using its first post: the text goes to
 * extraText and the default image to coverView, with progress shown on loadProgress. Parse errors
 * show a dialog, while other failures and results other than 1 are ignored.
 */
package com.caldevo.mi.show;

import com.b.a.a.h;
import com.c.a.b.f_2;
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.SecretaryBlogList;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.DownloadProgressListener;
import com.caldevo.mi.util.ProgressImageLoadingListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Map;

final class SecretaryBlogHandler extends h {

	final MiIntroUI ui;

	SecretaryBlogHandler(MiIntroUI ui) {
		this.ui = ui;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(byte[] abyte0) {
		Gson gson = new Gson();
		SecretaryBlogList result = null;
		try {
			result = gson.fromJson(new String(abyte0),
					SecretaryBlogList.class);
		} catch (JsonSyntaxException e) {
			DialogHelper.showAlertDialog(ui, "解析失败,请重试");
			return;
		}

		if (result != null && result.getResult() == 1) {
			ArrayList<Map<String, SecretaryBlog>> _blogs = result
					.getBlog_list();
			// Only the first entry is shown; an empty list leaves the screen unchanged.
			if (_blogs.size() > 0) {
				SecretaryBlog _blog = _blogs.get(0).get("SecretaryBlog");
				ui.extraText.setText(_blog.getContent());
				f_2
						.a()
						.a(_blog.getDefault_image(), ui.coverView,
								ui.imageOptions,
								new ProgressImageLoadingListener(
										ui.loadProgress),
								new DownloadProgressListener(ui.loadProgress));
			}

		}
	}

	@Override
	public void a(int statusCode, Throwable error) {
	}

}
