/*
 * WeChat login handler for RegisterOrWXLoginUI. If WeChat is installed and supports the API, it
 * sets RESULT_OK, finishes the screen and sends an auth request for the snsapi_userinfo scope.
 * Otherwise it shows a toast saying WeChat is not installed or does not support login.
 */
package com.caldevo.mi;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;

final class WxLoginClickListener implements View.OnClickListener
{

    final RegisterOrWXLoginUI registerUI;

    WxLoginClickListener(RegisterOrWXLoginUI registerorwxloginui)
    {
        registerUI = registerorwxloginui;
    }

    @Override
    public final void onClick(View view)
    {
        if (registerUI.wxApi.isWXAppInstalled())
        {
            if (registerUI.wxApi.isWXAppSupportAPI())
            {
                // -1 is RESULT_OK, so the caller handles this like a completed registration.
                // finish only schedules the close, so sendReq below still runs through this
                // activity's wxApi.
                registerUI.setResult(-1);
                registerUI.finish();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                registerUI.wxApi.sendReq(req);
            } else
            {
                Toast.makeText(registerUI, "微信不支持登录", Toast.LENGTH_LONG).show();
            }
        } else
        {
            Toast.makeText(registerUI, "没有安装微信", Toast.LENGTH_LONG).show();
        }
    }
}
