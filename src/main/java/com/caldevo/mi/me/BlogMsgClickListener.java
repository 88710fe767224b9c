/*
 * Opens MsgSendUI for one blog. It passes the blog's secretary id and the secretary's nickname as
 * strings, and the whole blog as a Serializable extra under mSecretaryBlog.
 */
package com.caldevo.mi.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldevo.mi.msg.MsgSendUI;
import com.caldevo.model.SecretaryBlog;
import com.caldevo.model.Secretray;

final class BlogMsgClickListener implements View.OnClickListener {
    SecretaryBlog blog;
    final MyLifeListUI ui;
    Secretray secretary;
    public BlogMsgClickListener(MyLifeListUI activity, SecretaryBlog secretaryBlog,Secretray secretray) {
    	ui=activity;
		blog = secretaryBlog;
		secretary=secretray;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
		// Appending an empty string turns both values into text, so a null nickname becomes the
		// string null.
		intent.putExtra("secretary_id", blog.getSecretary_id() + "");
		intent.putExtra("secretary_name", secretary.getNickname() + "");
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mSecretaryBlog", blog);
		intent.putExtras(mBundle);
		intent.setClass(ui, MsgSendUI.class);
		ui.startActivity(intent);
    }
}
