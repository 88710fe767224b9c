/*
 * Opens RouteForPushUI for one navigation entry of a report item. It passes the entry's latitude,
 * longitude and title as the "elat", "elon" and "ename" extras, taken from getLatY, getLngX and
 * getTitle. FLAG_ACTIVITY_NEW_TASK starts the route screen under the task rules for that flag.
 */
package com.caldevo.mi.report;

import android.content.Intent;
import android.view.View;

import com.caldevo.edrive.nav.RouteForPushUI;
import com.caldevo.model.HelpItemNav;

final class NavItemClickListener implements View.OnClickListener {

    NavItemClickListener(HelpItemAdapter adapter, HelpItemNav navItem) {
        this.adapter = adapter;
        this.navItem = navItem;
    }

    @Override
    public final void onClick(View view) {
            Intent i2 = new Intent(adapter.report,
                    RouteForPushUI.class);

            i2.putExtra("elat",
                    navItem.getLatY());
            i2.putExtra("elon",
                    navItem.getLngX());
            i2.putExtra("ename",
                    navItem.getTitle());
            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.report.startActivity(i2);
    }

    final HelpItemAdapter adapter;
    private final HelpItemNav navItem;
}
