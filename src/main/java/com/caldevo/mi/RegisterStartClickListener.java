/*
 * Register button handler that starts RegisterGetValidCodeUI for result with request code 200, the
 * code RegisterOrWXLoginUI.onActivityResult checks before closing with RESULT_OK.
 */
package com.caldevo.mi;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.register.RegisterGetValidCodeUI;

final class RegisterStartClickListener implements View.OnClickListener
{

    final RegisterOrWXLoginUI registerUI;

    RegisterStartClickListener(RegisterOrWXLoginUI registerorwxloginui)
    {
        registerUI = registerorwxloginui;
    }

    @Override
    public final void onClick(View view)
    {
        registerUI.startActivityForResult(new Intent(registerUI, RegisterGetValidCodeUI.class), 200);
    }
}
