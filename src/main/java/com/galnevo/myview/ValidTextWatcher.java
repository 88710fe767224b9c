/*
 * Checks each edit of a ValidEditText as it happens. beforeTextChanged saves the current text.
 * afterTextChanged tests nonempty text against its type's pattern and stores the result in
 * owner.valid, and on failure it restores the saved text and shows a toast.
 */
package com.galnevo.myview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ValidTextWatcher implements TextWatcher {

	final ValidEditText owner;

	ValidTextWatcher(ValidEditText owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		owner.lastText = s.toString();
	}

	@Override
	public final void afterTextChanged(Editable s) {

		String input = s.toString();
		if ("none".equals(owner.validType)) {
		} else {
			// Empty text is never tested, so clearing the field is allowed and leaves valid
			// unchanged.
			if (input.length() > 0) {
				if ("zifu".equals(owner.validType)) {
					// Each pattern has an empty alternative; for example port accepts 1 to 65535,
					// timeout 1 to 30 and age 1 to 120.
					owner.valid = input.matches("|(^\\w+$)");
				} else if ("url".equals(owner.validType)) {
					owner.valid = input.matches("|(^[A-Za-z0-9_.]+$)");
				} else if ("port".equals(owner.validType)) {
					owner.valid = input.matches("|(^[1-9]\\d{0,3}$)|(^[1-5]\\d{4}$)|(^6[0-4]\\d{3}$)|(^65[0-4]\\d{2}$)|(^655[0-2]\\d$)|(^6553[0-5]$)");
				} else if ("timeout".equals(owner.validType)) {
					owner.valid = input.matches("|([1-3][0])|[1-2]?[1-9]");
				} else if ("phone".equals(owner.validType)) {
					owner.valid = true;
				} else if ("age".equals(owner.validType)) {
					owner.valid = input.matches("|(^(?:[1-9][0-9]?|1[01][0-9]|120)$)");
				} else {
					// Any other type value is used as the regular expression itself.
					owner.valid = input.matches(owner.validType);
				}
				if (!owner.valid) {
					// restore the text from before the invalid edit
					owner.setText(owner.lastText);
					// setText re-enters this watcher, so the restored text is checked again before
					// the cursor is put at its end.
					owner.setSelection(owner.getText().toString().length());
					Toast.makeText(owner.context, owner.invalidMessage,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
