/*
 * Second registration step: shows which number the code went to, lets the user submit the code
 * through VerifyCodeClickListener or ask again through ResendCodeClickListener, and runs a
 * ResendCountDownTimer from creation. Both listeners send phoneNumber, which comes from the
 * phonenumber extra set by SendCodeResponseHandler, and the timer is cancelled in onDestroy.
 */
package com.caldevo.mi.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.galnevo.myview.ValidEditText;

public class RegisterInputCodeUI extends Activity {

    /**
     * Started in onCreate, then cancelled and cleared in onDestroy; the null check there guards
     * against a second cancel.
     */
    ResendCountDownTimer countdown;

    ValidEditText codeInput;
    Button resendButton;

    ProgressDialog resendDialog;
    ProgressDialog verifyDialog;
    String phoneNumber;

    private TextView hintText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is set to RESULT_OK before any check, so even a cancelled child or another
        // request code marks this screen as OK for whenever it finishes.
        setResult(Activity.RESULT_OK);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ui_register_inputcode);

        ((TextView) findViewById(R.id.v_title)).setText(getTitle());
        findViewById(R.id.v_backbutton).setOnClickListener(
                new InputCodeCloseListener(this));

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phonenumber");

        hintText = (TextView) findViewById(R.id.register_msghintlist);
        // A missing extra leaves phoneNumber null, and the hint then ends in the text null.
        hintText.setText("动态验证码已发送到：" + phoneNumber);

        resendButton = (Button) findViewById(R.id.register_resendcode);
        resendButton.setEnabled(false);

        resendDialog = DialogHelper.createProgressDialog(this, "正在重新获取验证码");
        verifyDialog = DialogHelper.createProgressDialog(this, "验证验证码");

        codeInput = (ValidEditText) findViewById(R.id.register_inputcode_input);

        findViewById(R.id.register_sendcode).setOnClickListener(
                new VerifyCodeClickListener(this));

        resendButton.setOnClickListener(new ResendCodeClickListener(this));

        countdown = new ResendCountDownTimer(this);
        countdown.start();
    }

    @Override
    protected void onDestroy() {
        NetworkClient.cancelAll(this);
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        super.onDestroy();
    }
}
