/*
 * Screen offering phone registration or WeChat login. The register button starts
 * RegisterGetValidCodeUI for result with code 200; when that returns OK, this screen passes OK up
 * and closes. The WeChat layout hands off to WxLoginClickListener through the shared wxApi. On
 * destroy, NetworkClient.cancelAll is called with this activity.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevo.mi.util.NetworkClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class RegisterOrWXLoginUI extends Activity
{
    private Button registerButton;
    private LinearLayout wxLoginLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 200 with RESULT_OK closes the screen. A cancelled registration leaves it
        // open for another choice.
        if (requestCode == 200 && resultCode == RESULT_OK)
        {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * Created and registered with LoginNormalUI.wxAppId in onCreate. It is package-private so
     * WxLoginClickListener can send its auth request through it.
     */
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actionbar_simple_activity_1);
        wxApi = WXAPIFactory.createWXAPI(this, LoginNormalUI.wxAppId, true);
        wxApi.registerApp(LoginNormalUI.wxAppId);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        this.findViewById(R.id.back).setOnClickListener(new RegisterBackClickListener(this));
        registerButton = (Button) findViewById(R.id.register);
        wxLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
        registerButton.setOnClickListener(new RegisterStartClickListener(this));
        wxLoginLayout.setOnClickListener(new WxLoginClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }

}
