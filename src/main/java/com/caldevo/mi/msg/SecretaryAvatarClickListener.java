/*
 * Opens MiIntroUI for the secretary of the list item this listener was built with, passing the
 * secretary id as a String extra named "secretary_id". MsgListAdapter creates one of these on each
 * row bind.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.model.MsgItem;

final class SecretaryAvatarClickListener implements View.OnClickListener {

    final MsgListAdapter adapter;
    private final MsgItem item;
    SecretaryAvatarClickListener(MsgListAdapter adapter, MsgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intro = new Intent(this.adapter.fragment, MiIntroUI.class);
        intro.putExtra("secretary_id", String.valueOf(this.item.getSecretary_id()));
        this.adapter.fragment.startActivity(intro);
    }
}
