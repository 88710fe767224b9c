/*
 * Opens MsgSendUI to message the author about a post, passing the author id and nickname from this
 * screen's intent and the post itself as a Serializable extra, then finishes the blog list with
 * RESULT_OK.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.model.SecretaryBlog;

final class MessageClickListener implements View.OnClickListener {
	final BlogListUI ui;
	SecretaryBlog blog;

	public MessageClickListener(BlogListUI ui, SecretaryBlog blog) {
		this.ui = ui;
		this.blog = blog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ui, MsgSendUI.class);
		intent.putExtra("secretary_id", ui.getIntent().getStringExtra(
				"secretary_id"));
		intent.putExtra("secretary_name", ui.getIntent().getStringExtra(
				"nickname"));
		Bundle bundle = new Bundle();
		bundle.putSerializable("mSecretaryBlog", blog);
		intent.putExtras(bundle);
		ui.startActivity(intent);
		ui.setResult(Activity.RESULT_OK);
		ui.finish();
	}
}
