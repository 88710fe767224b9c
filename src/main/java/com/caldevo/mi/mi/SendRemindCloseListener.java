/*
 * Closes the SendRemindUI activity it holds by calling finish when its view is clicked.
 */
package com.caldevo.mi.mi;

import android.view.View;

final class SendRemindCloseListener implements View.OnClickListener
{ 
    final SendRemindUI activity;
    
    SendRemindCloseListener(SendRemindUI ui) {
        this.activity = ui;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
