/*
 * Code-entry step of phone binding: it reads the number from the "phonenumber" extra and shows it
 * in the hint. Submit is wired to BindMobileClickListener and resend to SmsExistsClickListener.
 * Two progress dialogs are built here and kept in package fields, one for resending and one for
 * binding, as are the inputs and the countdown timer. The resend button starts disabled, and a
 * ResendCountdownTimer over this activity is started at once. On destroy, NetworkClient.cancelAll
 * runs for this activity before the framework teardown.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.R;

public class BindPhoneInputCodeUI extends Activity {
	EditText codeInput;
	ProgressDialog resendDialog;
	ProgressDialog submitDialog;
	String phoneNumber;
	Button resendButton;
	private TextView hintText;
	ResendCountdownTimer countdownThread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bind_phone_input_code);
		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new BindPhoneInputCodeBackClickListener(
				this));

		// Null when the launching intent has no such extra; string concatenation then puts the
		// word null into the hint.
		this.phoneNumber = this.getIntent().getStringExtra("phonenumber");
		hintText = (TextView) this.findViewById(R.id.hintText);
		hintText.setText("动态验证码已发送到：" + phoneNumber);
		resendButton = (Button) this.findViewById(R.id.resendButton);

		resendDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(this,"正在重新获取验证码");

		submitDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(this,"正在绑定手机");

		codeInput = (EditText) this.findViewById(R.id.codeInput);

		View submitButton = this.findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new BindMobileClickListener(this));
		 resendButton
				.setOnClickListener(new SmsExistsClickListener(
						this));

		// The countdown starts at creation, matching the hint that a code has already been sent;
		// resend waits for its end, as after a resend.
		resendButton.setEnabled(false);
		countdownThread = new ResendCountdownTimer(this);
		countdownThread.start();

	}



	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
