/*
 * Forwards each click on its view to SendRemindUI.uploadRecord for the activity it was built with.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class SendRemindActionListener implements View.OnClickListener {
    final SendRemindUI activity;
    
    SendRemindActionListener(SendRemindUI ui)
    {
        this.activity = ui;
    }

    public final void onClick(View view)
    {
        SendRemindUI.uploadRecord(this.activity);
    }
}
