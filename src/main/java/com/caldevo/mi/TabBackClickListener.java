/*
 * Back button handler that finishes MiShowTabActivity, closing the tab screen with no result set.
 */
package com.caldevo.mi;

import android.view.View;

final class TabBackClickListener implements View.OnClickListener
{

    final MiShowTabActivity tabActivity;

    TabBackClickListener(MiShowTabActivity showtabactivity)
    {
        tabActivity = showtabactivity;
    }

    @Override
    public final void onClick(View view)
    {
        tabActivity.finish();
    }
}
