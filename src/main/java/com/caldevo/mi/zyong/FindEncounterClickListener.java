/*
 * Opens MiIntroUI for the encounter at findUi.currentPosition, passing its secretary id, status
 * and id as strings plus its ctime as extras. It then stores "0" under four_setup, and finishes
 * the find screen only when five_setup reads "1". The entry is picked at click time, so it follows
 * currentPosition rather than the page holding the button.
 */
package com.caldevo.mi.zyong;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.show.MiIntroUI;
import com.caldevo.mi.util.UserDataStore;

final class FindEncounterClickListener implements View.OnClickListener {

	final FindMIUIResponseHandler owner;
	FindEncounterClickListener(FindMIUIResponseHandler findMIUIResponseHandler) {
		
		owner = findMIUIResponseHandler;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(owner.findUi, MiIntroUI.class);
		intent.putExtra("secretary_id", owner.findUi.encounterList
				.get(owner.findUi.currentPosition).getSecretary_id()
				+ "");
		intent.putExtra("statue", owner.findUi.encounterList
				.get(owner.findUi.currentPosition).getStatus()
				+ "");
		intent.putExtra("member_encounter_id", owner.findUi.encounterList
				.get(owner.findUi.currentPosition).getId()
				+ "");
		intent.putExtra("ctime", owner.findUi.encounterList
				.get(owner.findUi.currentPosition).getCtime());
		owner.findUi.startActivity(intent);
		UserDataStore.putString2(owner.findUi, "four_setup", "0");
		if (UserDataStore.getString2(owner.findUi, "five_setup").equals(
				"1")) {
			owner.findUi.finish();
		}
	
	}
}
