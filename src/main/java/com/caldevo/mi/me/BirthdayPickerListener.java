/*
 * Opens a DatePickerDialog whose initial date comes from the activity's birthday text when that
 * text parses, and otherwise from the activity's calendar. Early years fall back to a fixed date.
 * The chosen date is handled by BirthdayDateSetListener.
 */
package com.caldevo.mi.me;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

final class BirthdayPickerListener implements View.OnClickListener {

	final ModifyBirthdayUI activity;

	BirthdayPickerListener(ModifyBirthdayUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		int i = this.activity.calendar.get(Calendar.YEAR);
		int j = this.activity.calendar.get(Calendar.MONTH);
		int k = this.activity.calendar.get(Calendar.DAY_OF_MONTH);
		if (!this.activity.birthdayInput.getText().toString().equals("")) {
			try {
				// If parse throws, setTime never runs, so the calendar and the values read from it
				// before this block stay in use.
				this.activity.calendar.setTime(this.activity.dateFormat
						.parse(this.activity.birthdayInput.getText()
								.toString()));
				i = this.activity.calendar.get(Calendar.YEAR);
				j = this.activity.calendar.get(Calendar.MONTH);
				k = this.activity.calendar.get(Calendar.DAY_OF_MONTH);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// 年份不合理时默认显示1985年1月1日
		if (i < 1930) {
			i = 1985;
			// Calendar months are zero-based, so 0 is January; for example, a parsed 1920-05-03
			// opens the dialog at 1985-01-01.
			j = 0;
			k = 1;
		}

		new DatePickerDialog(this.activity, new BirthdayDateSetListener(this),
				i, j, k).show();
	}
}
