/*
 * Click handler for MiShowTabActivity's add button. It opens MyMIDJUI from the tab activity
 * without asking for a result.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.zyong.MyMIDJUI;

final class OpenMidjClickListener implements View.OnClickListener
{

    final MiShowTabActivity tabActivity;

    OpenMidjClickListener(MiShowTabActivity showtabactivity)
    {
        tabActivity = showtabactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(tabActivity, MyMIDJUI.class);
        tabActivity.startActivity(intent);
    }
}
