/*
 * First registration step: the user enters a phone number, SendCodeClickListener validates it and
 * requests a code, and SendCodeResponseHandler opens RegisterInputCodeUI with request 200 on
 * success. When that screen comes back with RESULT_OK this one also finishes with RESULT_OK,
 * passing success up the chain.
 */
package com.caldevo.mi.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.galnevo.myview.ValidEditText;

public class RegisterGetValidCodeUI extends Activity {

    ValidEditText phoneInput;
    /**
     * Created once in onCreate, then shown and dismissed by SendCodeResponseHandler.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results leave this screen open.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ui_register_getcode);

        ((TextView) findViewById(R.id.v_title)).setText("输入手机号");
        findViewById(R.id.v_backbutton).setOnClickListener(
                new GetCodeCloseListener(this));
        // Read by SendCodeClickListener to validate and send, and again by SendCodeResponseHandler
        // when it opens the next screen.
        phoneInput = (ValidEditText) findViewById(R.id.register_phonenumber_input);
        progressDialog = DialogHelper.createProgressDialog(this, "正在获取验证码");
        findViewById(R.id.register_license).setOnClickListener(
                new GetCodeLicenseListener(this));
        findViewById(R.id.register_sendcode).setOnClickListener(
                new SendCodeClickListener(this));
    }

    @Override
    protected void onDestroy() {
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }
}
