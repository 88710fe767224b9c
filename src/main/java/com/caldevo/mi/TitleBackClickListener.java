/*
 * Click handler for TitleBarActivity's custom action-bar back view; it finishes that activity.
 */
package com.caldevo.mi;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener
{

    final TitleBarActivity titleActivity;

    TitleBackClickListener(TitleBarActivity titlebaractivity)
    {
        titleActivity = titlebaractivity;
    }

    @Override
    public final void onClick(View view)
    {
        titleActivity.finish();
    }
}
