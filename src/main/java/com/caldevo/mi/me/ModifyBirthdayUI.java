/*
 * Birthday editor: onCreate shows the stored "birthday". When that text parses as yyyy-MM-dd,
 * onCreate sets calendar to that date; otherwise calendar stays at the current time. Taps on the
 * field go to BirthdayPickerListener. saveBirthday sends the field text as "birthday" in an
 * "update_member_info" request, and BirthdayUpdateCallback takes the reply.
 * NetworkClient.cancelAll runs for this activity on destroy.
 */
package com.caldevo.mi.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.caldevo.mi.R;
import com.caldevo.mi.TitleBarActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ModifyBirthdayUI extends TitleBarActivity {
	EditText birthdayInput;
	ProgressDialog saveDialog;
	Calendar calendar;
	/**
	 * Stored birthdays are read in this form, for example "1990-05-17".
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	private Button saveButton;

	static void saveBirthday(ModifyBirthdayUI ui) {
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "update_member_info");
		params.a("sessionkey", com.caldevo.mi.util.UserDataStore.getString2(ui, "sessionKey"));
		params.a("member_id", com.caldevo.mi.util.UserDataStore.getString2(ui, "member_id"));
		// Sent exactly as shown in the field, with no format check here.
		params.a("birthday", ui.birthdayInput.getText().toString());
		com.caldevo.mi.util.NetworkClient.getMobile(ui, "", params, new BirthdayUpdateCallback(ui));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_birthday);

		saveDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(
				this, "正在保存");

		birthdayInput = (EditText) this.findViewById(R.id.birthdayInput);
		birthdayInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this, "birthday"));
		calendar = Calendar.getInstance(Locale.CHINA);
		// Empty text and "0000-00-00" are skipped before parsing, and a ParseException is only
		// printed. In each of these cases calendar keeps the time at which getInstance created it.
		if(!TextUtils.isEmpty(birthdayInput.getText()) && !birthdayInput.getText().toString().equals("0000-00-00")){
			try {
				calendar.setTime(dateFormat.parse(birthdayInput.getText().toString()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		birthdayInput.setOnClickListener(new BirthdayPickerListener(this));
		saveButton = (Button) findViewById(R.id.submitButton);

		saveButton.setOnClickListener(new BirthdaySaveListener(this));

	}


	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
