/*
 * Handles the reply to the code request made from RegisterGetValidCodeUI, driving its progress
 * dialog and choosing the next step from the parsed BaseResult. A result of 1 opens
 * RegisterInputCodeUI, -2 and -10 show alerts, any other value shows nothing, and errors show a
 * failure alert with the cause.
 */
package com.caldevo.mi.register;

import android.content.Intent;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;

final class SendCodeResponseHandler extends com.b.a.a.h {

    final RegisterGetValidCodeUI activity;

    SendCodeResponseHandler(final RegisterGetValidCodeUI activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.progressDialog.show();
    }

    @Override
    public final void a(int statusCode, Throwable error) {
        activity.progressDialog.dismiss();

        // A SocketTimeoutException gets its own timeout message; any other error gets the generic
        // network message.
        if (error instanceof SocketTimeoutException) {
            DialogHelper.showAlertDialog(activity, "获取验证码失败：服务器超时");
        } else {
            DialogHelper.showAlertDialog(activity, "获取验证码失败：网络错误");
        }
    }

    @Override
    public final void a(byte[] response) {
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        BaseResult result;
        try {
            // Bytes are decoded with the platform default charset, and Gson returns null for an
            // empty body, which is handled below.
            result = gson.fromJson(new String(response), BaseResult.class);
        } catch (JsonSyntaxException jse) {
            DialogHelper.showAlertDialog(activity, "获取验证码失败：解析错误");
            return;
        }

        if (result == null) {
            DialogHelper.showAlertDialog(activity, "获取验证码失败");
        } else if (result.getResult() == 1) {

            Intent intent = new Intent(activity, RegisterInputCodeUI.class);

            // The number is read from the input when the reply arrives and passed on as the
            // phonenumber extra that RegisterInputCodeUI needs.
            intent.putExtra("phonenumber", activity.phoneInput.getText().toString());
            activity.startActivityForResult(intent, 200);

        } else if (result.getResult() == -2) {
            DialogHelper.showAlertDialog(
                    activity,
                    "手机号码已被使用，请使用手机登录，忘记密码可找回，继续注册请更换手机号码");
        } else if (result.getResult() == -10) {
            DialogHelper.showAlertDialog(activity, "参数非法");
        }
    }
}
