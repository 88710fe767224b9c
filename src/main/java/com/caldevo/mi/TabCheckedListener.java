/*
 * Maps the RadioGroup's checked button to a tab of MiShowTabActivity: tabMsg selects "news" and
 * tabMy selects "topic".
 */
package com.caldevo.mi;

import android.widget.RadioGroup;

final class TabCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final MiShowTabActivity tabActivity;

    TabCheckedListener(MiShowTabActivity showtabactivity)
    {
        tabActivity = showtabactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Any other checked id, including -1 when the group is cleared, leaves the current tab
        // unchanged.
        switch (i)
        {
            case R.id.tabMsg:
                tabActivity.tabHost.setCurrentTabByTag("news");
                break;
            case R.id.tabMy:
                tabActivity.tabHost.setCurrentTabByTag("topic");
                break;
        }
    }
}
