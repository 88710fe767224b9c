/*
 * Checks the code field and, only when it passes, sends the chksmscode command with the stored
 * phone number and the entered code, leaving the reply to VerifyCodeCallback; an invalid code
 * sends nothing.
 */
package com.caldevo.mi.register;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;

final class VerifyCodeClickListener implements View.OnClickListener {

    final RegisterInputCodeUI activity;

    VerifyCodeClickListener(final RegisterInputCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.codeInput.validate()) {
            com.b.a.a.s params = new com.b.a.a.s();
            params.a("command", "chksmscode");
            params.a("mobile", activity.phoneNumber);
            params.a("code", activity.codeInput.getText().toString());

            NetworkClient.getMobile(activity, "", params, new VerifyCodeCallback(activity));
        }
    }
}
