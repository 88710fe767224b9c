/*
 * Submits the phone-binding request from the code entry screen. The bind_mobile command is sent
 * with the screen's phone number, the session key and member id read from UserDataStore, and the
 * code typed at click time. BindPhoneCodeHandler gets the reply.
 */
package com.caldevo.mi.me;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

final class BindMobileClickListener implements View.OnClickListener {
    final BindPhoneInputCodeUI ui;
    BindMobileClickListener(BindPhoneInputCodeUI activity) {
        ui = activity;
    }
    
    @Override
    public final void onClick(View view) {
        com.b.a.a.s mRequestParams = new com.b.a.a.s();
        mRequestParams.a("command", "bind_mobile");
        mRequestParams.a("mobile", ui.phoneNumber);
        mRequestParams.a("sessionkey", UserDataStore.getString2(ui, "sessionKey"));
        mRequestParams.a("member_id", UserDataStore.getString2(ui, "member_id"));
        mRequestParams.a("code", ui.codeInput.getText().toString());
        NetworkClient.getMobile(ui, "", mRequestParams, new BindPhoneCodeHandler(ui));
    }
}
