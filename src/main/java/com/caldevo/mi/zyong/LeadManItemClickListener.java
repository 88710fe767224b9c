package com.caldevo.mi.zyong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldevo.mi.show.MiIntroUI;

final class LeadManItemClickListener implements AdapterView.OnItemClickListener {

	final LeadManUI ui;
	LeadManItemClickListener(LeadManUI leadUi) {
		
		ui = leadUi;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only secretary_id is passed, as a string. The click position is used directly as an
		// index into ui.pilots.
		Intent intent = new Intent(ui, MiIntroUI.class);
		intent.putExtra("secretary_id", ui.pilots.get(position).getSecretary_id()+"");
		ui.startActivity(intent);

	}

}
