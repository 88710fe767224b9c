/*
 * Empty click handler that MainUI puts on the popup's dismiss view; tapping it does nothing.
 */
package com.caldevo.mi;

import android.view.View;

final class PopupNoOpClickListener implements View.OnClickListener
{

    final MainUI mainUI;

    PopupNoOpClickListener(MainUI mainui)
    {
        mainUI = mainui;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
