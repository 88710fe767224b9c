/*
 * Validates the phone and password fields, then sends a mobile_login command through
 * NetworkClient, tied to this screen so onDestroy can cancel what is still running. The reply, the
 * WeChat login, the find-password link and the back button are each handled by a listener class.
 * Each listener receives this activity and can read its fields, such as the progress dialog made
 * in onCreate. The WeChat API is created and registered with the app ID before those listeners are
 * attached.
 */
package com.caldevo.mi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Log in with phone number and password. On success LoginNormalLoginCallback stores the member in
 * "userdata", opens MainUI and closes this screen with RESULT_OK.
 */
public class LoginNormalUI extends Activity
{
    // 微信开放平台应用ID
    static String wxAppId = "YOUR_WX_APP_ID";
    /**
     * Created once in onCreate and reused for every login attempt, rather than made per request.
     */
    ProgressDialog progressDialog;
    EditText usernameEdit;
    EditText passwordEdit;
    /**
     * Created and registered before the WeChat login button gets its listener, so it is ready
     * whenever that button is tapped.
     */
    IWXAPI wxApi;

    /**
     * Sends the log-in command with what the form holds; an empty number or password is refused
     * before anything is sent.
     */
    static void performLogin(LoginNormalUI ui)
    {
        // The number is trimmed, so one made only of spaces counts as empty. The password is taken
        // exactly as typed, spaces included.
        String mobile = ui.usernameEdit.getText().toString().trim();
        String password = ui.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(mobile))
        {
            DialogHelper.showAlertDialog(ui, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password))
        {
            DialogHelper.showAlertDialog(ui, "请输入密码");
            return;
        }
        com.b.a.a.s params = new com.b.a.a.s();
        params.a("command", "mobile_login");
        params.a("mobile", mobile);
        params.a("password", password);
        params.a("device_type", "2");
        params.a("token", "0000000000000000000_0000000000000000000");
        // The call returns at once; the reply is handled later by LoginNormalLoginCallback.
        NetworkClient.getMobile(ui, "", params, new LoginNormalLoginCallback(ui));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_normal);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
        ((TextView) findViewById(R.id.v_title)).setText(getTitle());
        findViewById(R.id.v_backbutton).setOnClickListener(new LoginNormalFinishListener(this));
        usernameEdit = (EditText) findViewById(R.id.edt_username);
        passwordEdit = (EditText) findViewById(R.id.edt_pwd);
        progressDialog = DialogHelper.createProgressDialog(this, "正在登录");
        findViewById(R.id.btn_login).setOnClickListener(new LoginNormalActionListener(this));
        findViewById(R.id.wx_login).setOnClickListener(new LoginNormalWeChatLoginListener(this));
        findViewById(R.id.tv_findpwd).setOnClickListener(new LoginNormalFindPwdListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Cancels the requests tied to this screen before it goes away.
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }
}
