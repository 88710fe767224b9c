/*
 * Validates the typed number and sends get_sms_exists through NetworkClient. GetCodeCallback
 * handles the reply and opens the code screen under request code 200. When that screen reports
 * RESULT_OK, this one passes RESULT_OK to its own opener and closes, so the whole flow ends at
 * once. The progress dialog is made once here, and onDestroy cancels unfinished requests.
 */
package com.caldevo.mi.findpwd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;

/**
 * Find password, first step: asks the server to send an SMS code to a registered number. The code
 * and the new password are entered in FindPwdInputCodeUI; once it is done, so is this screen.
 */
public class FindPwdUI extends Activity {

	EditText phoneNumberInput;
	/**
	 * Created once in onCreate and reused for every code request.
	 */
	ProgressDialog progressDialog;

	/**
	 * Sends get_sms_exists for the typed number; an empty number is refused before anything is
	 * sent.
	 */
	static void requestCode(FindPwdUI ui) {
		// Trimmed, so a number made only of spaces is refused like an empty one.
		String mobile = ui.phoneNumberInput.getText().toString().trim();
		if (mobile.length() == 0) {
			DialogHelper.showAlertDialog(ui, "请输入手机号");
			return;
		}
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "get_sms_exists");
		params.a("mobile", mobile);
		NetworkClient.getMobile(ui, "", params, new GetCodeCallback(ui));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200 is the code GetCodeCallback opens FindPwdInputCodeUI with.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// Passes success up the chain, so the screen that opened this one also learns the
			// reset is done.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_pwd);
		((TextView) findViewById(R.id.v_title)).setText(getTitle());
		findViewById(R.id.v_backbutton).setOnClickListener(new FindPwdCloseListener(this));
		phoneNumberInput = (EditText) findViewById(R.id.edt_username);
		progressDialog = DialogHelper.createProgressDialog(this, "正在获取验证码");
		findViewById(R.id.btn_next).setOnClickListener(new GetCodeClickListener(this));
	}

	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
