/*
 * Watches a ValidEditText and calls its validate method when focus leaves with text in the field.
 * Gaining focus, or leaving an empty field, does nothing.
 */
package com.galnevo.myview;

import android.view.View;

/**
 * Checks the input when the field loses focus, so a wrong entry is reported on leaving it; an empty
 * field is left for validate() to report when the form is sent.
 */
final class ValidFocusChangeListener implements View.OnFocusChangeListener {

	final ValidEditText owner;

	ValidFocusChangeListener(ValidEditText owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && owner.getText().toString().length() > 0) {
			owner.validate();
		}
	}
}
