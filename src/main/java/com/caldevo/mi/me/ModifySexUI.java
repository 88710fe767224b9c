/*
 * Gender editor: onCreate checks the male or female radio from the stored "sex" value and reports
 * changes through ModifySexCheckedListener. saveSex sends the current sex field as "gender" in an
 * "update_member_info" request, and ModifySexCallback takes the reply. NetworkClient.cancelAll
 * runs for this activity on destroy.
 */
package com.caldevo.mi.me;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caldevo.mi.R;
import com.caldevo.mi.TitleBarActivity;

public class ModifySexUI extends TitleBarActivity {
	RadioButton maleButton;
	RadioButton femaleButton;
	ProgressDialog saveDialog;
	/**
	 * "0" means male, matching the radio check below and MeUI's display. onCreate replaces this
	 * default with the stored value, so a save without a change sends that value back.
	 */
	String sex = "0";
	private Button saveButton;

	static void saveSex(ModifySexUI ui) {
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "update_member_info");
		params.a("sessionkey", com.caldevo.mi.util.UserDataStore.getString2(ui, "sessionKey"));
		params.a("member_id", com.caldevo.mi.util.UserDataStore.getString2(ui, "member_id"));
		params.a("gender", ui.sex);
		com.caldevo.mi.util.NetworkClient.getMobile(ui, "", params, new ModifySexCallback(ui));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_sex);

		saveDialog = com.caldevo.mi.util.DialogHelper.createProgressDialog(
				this, "正在保存");

		RadioGroup sexRadio = (RadioGroup) this.findViewById(R.id.sexRadio);
		maleButton = (RadioButton) this.findViewById(R.id.maleButton);
		femaleButton = (RadioButton) this.findViewById(R.id.femaleButton);
		sex = com.caldevo.mi.util.UserDataStore.getString2(this, "sex");
		// Any value other than "0", an empty string included, checks the female button.
		if (sex.equals("0")) {
			maleButton.setChecked(true);
			femaleButton.setChecked(false);
		} else {
			maleButton.setChecked(false);
			femaleButton.setChecked(true);
		}

		sexRadio.setOnCheckedChangeListener(new ModifySexCheckedListener(this));
		saveButton = (Button) findViewById(R.id.submitButton);
		saveButton.setOnClickListener(new ModifySexSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
