/*
 * First phone-binding screen: it binds codeInput to the phone-number field, prepares a progress
 * dialog for fetching the code, and gives the send button to SendSmsCodeListener. When a child
 * started with request code 200 finishes with result code 200, this screen sets result 201 for its
 * own caller and closes, so the caller sees the outcome in one step.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.R;

public class BindPhoneUI extends Activity {
	EditText codeInput;
	ProgressDialog progressDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other pair, a back press with a canceled result included, leaves this screen open
		// for another try.
		if (requestCode == 200 && resultCode == 200) {
			this.setResult(201);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bind_phone);
		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new BindPhoneBackListener(
				this));

		codeInput = (EditText) this.findViewById(R.id.phoneNumberInput);

		progressDialog = com.caldevo.mi.util.DialogHelper
				.createProgressDialog(
						this, "正在获取验证码");


		View submitButton = this.findViewById(R.id.sendCodeButton);
		submitButton.setOnClickListener(new SendSmsCodeListener(this));

	}

	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
