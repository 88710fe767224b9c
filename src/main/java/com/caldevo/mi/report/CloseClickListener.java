/*
 * Closes the report screen on click by finishing the FragmentReport it was built with.
 */
package com.caldevo.mi.report;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    CloseClickListener(FragmentReport report) {
        this.report = report;
    }

    public final void onClick(View arg0) {
        report.finish();
    }

    private final FragmentReport report;
}
