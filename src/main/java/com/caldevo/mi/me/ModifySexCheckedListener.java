/*
 * Keeps ModifySexUI.sex in step with the radio group: checking maleButton stores "0" and
 * femaleButton stores "1", while any other id leaves sex unchanged.
 */
package com.caldevo.mi.me;

import android.widget.RadioGroup;

final class ModifySexCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final ModifySexUI activity;

	ModifySexCheckedListener(ModifySexUI modifysexui) {
		this.activity = modifysexui;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (i == activity.maleButton.getId())
			activity.sex = "0";
		else if (i == activity.femaleButton.getId())
			activity.sex = "1";
	}
}
