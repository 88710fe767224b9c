/*
 * Sends the get_sms_exists command with the screen's phone number through NetworkClient.getMobile,
 * with an empty second argument, and ResendCodeHandler gets the reply. Unlike the bind request, it
 * sends no session key or member id.
 */
package com.caldevo.mi.me;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;

final class SmsExistsClickListener implements View.OnClickListener {
    final BindPhoneInputCodeUI ui;
    SmsExistsClickListener(BindPhoneInputCodeUI activity) {
        ui = activity;
    }
    
    @Override
    public final void onClick(View view) {
        com.b.a.a.s mRequestParams = new com.b.a.a.s();
        mRequestParams.a("command", "get_sms_exists");
        mRequestParams.a("mobile", ui.phoneNumber);
        NetworkClient.getMobile(ui, "", mRequestParams, new ResendCodeHandler(
                ui));
    }
}
