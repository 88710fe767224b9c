/*
 * Base activity that forwards each pause and resume to com.umeng.a.g after the framework callback.
 */
package com.caldevo.mi;

import android.app.Activity;

public class UmengActivity extends Activity
{

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.a.g.a(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.a.g.b(this);
    }
}
