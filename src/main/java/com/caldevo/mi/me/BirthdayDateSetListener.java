/*
 * Reaches the activity through the BirthdayPickerListener that opened the picker, then updates
 * that activity's shared calendar and formats it into the field.
 */
package com.caldevo.mi.me;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the birthday field as "yyyy-MM-dd"; saving it is left to the save
 * button.
 */
final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

	final BirthdayPickerListener listener;

	BirthdayDateSetListener(BirthdayPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, as Calendar.set expects, so it is passed unchanged; for
		// example 2000, 0, 15 is shown as 2000-01-15.
		listener.activity.calendar.set(year, monthOfYear, dayOfMonth);
		listener.activity.birthdayInput.setText(listener.activity.dateFormat
				.format(listener.activity.calendar.getTime()));
	}
}
