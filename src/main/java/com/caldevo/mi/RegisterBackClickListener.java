/*
 * Back button handler for RegisterOrWXLoginUI. It finishes the screen without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.caldevo.mi;

import android.view.View;

final class RegisterBackClickListener implements View.OnClickListener
{

    final RegisterOrWXLoginUI registerUI;

    RegisterBackClickListener(RegisterOrWXLoginUI registerorwxloginui)
    {
        registerUI = registerorwxloginui;
    }

    @Override
    public final void onClick(View view)
    {
        registerUI.finish();
    }
}
