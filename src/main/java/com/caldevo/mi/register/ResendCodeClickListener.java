/*
 * Asks for a new code with the same get_sms_notexists command as the first request, using the
 * number stored on RegisterInputCodeUI rather than an input field, so nothing is validated first.
 */
package com.caldevo.mi.register;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;

final class ResendCodeClickListener implements View.OnClickListener {

    final RegisterInputCodeUI activity;

    ResendCodeClickListener(final RegisterInputCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "get_sms_notexists");
        params.a("mobile", activity.phoneNumber);

        NetworkClient.getMobile(activity, "", params, new ResendCodeCallback(activity));
    }
}
