/*
 * Opens MsgSendUI for a tapped message row. It reads the secretary id from the name view's tag and
 * the name from that view's text; MsgListAdapter sets both when it binds the row.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldevo.mi.R;

final class SecretaryItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentMsg fragment;
    SecretaryItemClickListener(FragmentMsg fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TextView secretaryView = (TextView) view.findViewById(R.id.secretary_name);
        // The tag is the String that MsgListAdapter stored from the item's secretary id.
        Object secretaryId = secretaryView.getTag();

        Intent intent = new Intent(fragment, MsgSendUI.class);

        intent.putExtra("secretary_id", secretaryId.toString());
        intent.putExtra("secretary_name", secretaryView.getText().toString());

        fragment.startActivity(intent);
    }
}
