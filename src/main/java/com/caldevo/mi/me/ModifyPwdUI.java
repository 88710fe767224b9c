/*
 * Password change screen: changePassword sends the old and new passwords from two fields as
 * "password" and "new_pass_word" in a "change_pwd" request with the stored session key, and
 * ModifyPwdCallback takes the reply. A checkbox passes visibility toggling to
 * PwdVisibilityListener. NetworkClient.cancelAll runs for this activity on destroy.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevo.mi.R;

public class ModifyPwdUI extends Activity {
	EditText oldPwdInput;
	EditText newPwdInput;
	ProgressDialog saveDialog;

	/**
	 * Unlike the profile updates in this package, no member_id is sent; only the session key
	 * accompanies the passwords. Both fields go out as typed, with no check here that they are
	 * non-empty or differ.
	 */
	static void changePassword(ModifyPwdUI ui) {
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "change_pwd");
		params.a("sessionkey", com.caldevo.mi.util.UserDataStore.getString2(ui, "sessionKey"));
		params.a("password", ui.oldPwdInput.getText().toString());
		params.a("new_pass_word", ui.newPwdInput.getText().toString());
		com.caldevo.mi.util.NetworkClient.getMobile(ui, "", params, new ModifyPwdCallback(ui));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.modify_pwd);
		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new ModifyPwdBackListener(
				this));

		saveDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(
				this, "正在修改密码");

		oldPwdInput = (EditText) this.findViewById(R.id.oldPwdInput);
		newPwdInput = (EditText) this.findViewById(R.id.newPwdInput);
		View saveButton = findViewById(R.id.submitButton);

		saveButton.setOnClickListener(new ModifyPwdSaveListener(this));
		CheckBox pwdShow = (CheckBox) this.findViewById(R.id.pwdShow);
		pwdShow.setOnCheckedChangeListener(new PwdVisibilityListener(this));

	}

	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
