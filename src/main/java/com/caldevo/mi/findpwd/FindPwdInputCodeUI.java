/*
 * Reads the session key and phone number from the starting intent and shows where the code went.
 * On the OK button it validates the form and sends reset_pwd through NetworkClient.
 * ResetPwdCallback receives the reply, drives the progress dialog created here, and on success
 * closes this screen with RESULT_OK, which FindPwdUI passes on. Requests still running when the
 * screen is destroyed are cancelled in onDestroy.
 */
package com.caldevo.mi.findpwd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;

/**
 * Find password, second step: the SMS code sent to the "phonenumber" extra and a new password. The
 * reset is sent under the "sessionkey" the code request answered with; success closes with
 * RESULT_OK.
 */
public class FindPwdInputCodeUI extends Activity {

	String sessionKey;
	/**
	 * Used both in the hint text and as the mobile parameter of the reset.
	 */
	String phoneNumber;
	EditText codeInput;
	EditText passwordInput;
	/**
	 * Shown by ResetPwdCallback when the request starts and dismissed by it on both reply and
	 * failure.
	 */
	ProgressDialog progressDialog;

	/**
	 * Sends reset_pwd; an empty code or password is refused before anything is sent.
	 */
	static void resetPassword(FindPwdInputCodeUI ui) {
		// The code is trimmed but the password is not, so a password made only of spaces passes
		// the empty check.
		String code = ui.codeInput.getText().toString().trim();
		String password = ui.passwordInput.getText().toString();
		if (code.length() == 0) {
			DialogHelper.showAlertDialog(ui, "请输入验证码");
			return;
		}
		if (password.length() == 0) {
			DialogHelper.showAlertDialog(ui, "请输入新密码");
			return;
		}
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "reset_pwd");
		params.a("sessionkey", ui.sessionKey);
		params.a("mobile", ui.phoneNumber);
		params.a("code", code);
		params.a("new_pass_word", password);
		NetworkClient.getMobile(ui, "", params, new ResetPwdCallback(ui));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_pwd_input_code);
		sessionKey = getIntent().getStringExtra("sessionkey");
		phoneNumber = getIntent().getStringExtra("phonenumber");
		((TextView) findViewById(R.id.v_title)).setText(getTitle());
		findViewById(R.id.v_backbutton).setOnClickListener(new FindPwdCloseListener(this));
		((TextView) findViewById(R.id.register_msghintlist)).setText("动态验证码已发送到：" + phoneNumber);
		codeInput = (EditText) findViewById(R.id.edt_validcode);
		passwordInput = (EditText) findViewById(R.id.edt_pwd);
		progressDialog = DialogHelper.createProgressDialog(this, "正在重置密码");
		findViewById(R.id.btn_ok).setOnClickListener(new ResetPwdClickListener(this));
	}

	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
