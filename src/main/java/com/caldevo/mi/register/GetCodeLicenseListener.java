/*
 * Opens LicenseUI from the phone entry screen with startActivity, so no result comes back and the
 * phone entry screen stays beneath it.
 */
package com.caldevo.mi.register;

import android.content.Intent;
import android.view.View;

final class GetCodeLicenseListener implements View.OnClickListener {

    final RegisterGetValidCodeUI activity;

    GetCodeLicenseListener(final RegisterGetValidCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, LicenseUI.class);
        activity.startActivity(intent);
    }
}
