/*
 * Click handler that ends the CarsNewsEnd activity it was built with by calling finish() on any
 * click.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class CarsNewsEndCloseListener implements View.OnClickListener {

    final CarsNewsEnd activity;
    CarsNewsEndCloseListener(CarsNewsEnd activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
