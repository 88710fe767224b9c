/*
 * Validates the phone field and, only if it passes, sends the get_sms_notexists command with that
 * number through NetworkClient.getMobile, handing the reply to SendCodeResponseHandler; an invalid
 * number sends nothing.
 */
package com.caldevo.mi.register;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;

final class SendCodeClickListener implements View.OnClickListener {

    final RegisterGetValidCodeUI activity;

    SendCodeClickListener(final RegisterGetValidCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.phoneInput.validate()) {
            com.b.a.a.s params = new com.b.a.a.s();
            params.a("command", "get_sms_notexists");
            params.a("mobile", activity.phoneInput.getText().toString());

            NetworkClient.getMobile(activity, "", params, new SendCodeResponseHandler(activity));
        }
    }
}
