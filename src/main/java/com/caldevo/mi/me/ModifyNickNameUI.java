/*
 * Nickname editor with its own header built from the activity label. onCreate pre-fills the field
 * from the stored "nickname" and wires back and save to NickNameBackListener and
 * NickNameSaveListener. saveNickname sends the field as "nickname" in an "update_member_info"
 * request with the stored session key and member id, and NickNameUpdateCallback takes the reply.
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

public class ModifyNickNameUI extends Activity {

	EditText nicknameInput;
	ProgressDialog saveDialog;
	private Button saveButton;

	/**
	 * Static with the screen passed in, so any holder of the screen can trigger a save. The text
	 * is read at call time and goes out as typed, an empty string included.
	 */
	static void saveNickname(ModifyNickNameUI ui) {
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "update_member_info");
		params.a("sessionkey", com.caldevo.mi.util.UserDataStore.getString2(ui, "sessionKey"));
		params.a("member_id", com.caldevo.mi.util.UserDataStore.getString2(ui, "member_id"));
		params.a("nickname", ui.nicknameInput.getText().toString());
		com.caldevo.mi.util.NetworkClient.getMobile(ui, "", params, new NickNameUpdateCallback(ui));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which fixes the window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.modify_nickname);
		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new NickNameBackListener(this));
		saveDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(this,
				"正在保存");

		nicknameInput = (EditText) this.findViewById(R.id.nicknameInput);
		nicknameInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"nickname"));
		saveButton = (Button) findViewById(R.id.submitButton);

		saveButton.setOnClickListener(new NickNameSaveListener(this));

	}

	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
