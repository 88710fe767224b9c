/*
 * Opens MiIntroUI for the secretary of the tapped report item. It passes getSecretary_id(),
 * converted by String.valueOf, as the "secretary_id" string extra.
 */
package com.caldevo.mi.report;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.model.HelpItem;

final class SecretaryClickListener implements View.OnClickListener {

    SecretaryClickListener(HelpItemAdapter helpItemAdapter, HelpItem helpItem) {
        adapter = helpItemAdapter;
        item = helpItem;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(adapter.report,
                MiIntroUI.class);
        intent.putExtra("secretary_id",
                String.valueOf(item
                        .getSecretary_id()));
        adapter.report.startActivity(intent);

    }

    final HelpItemAdapter adapter;
    private final HelpItem item;
}
