/*
 * One click listener is shared by the settings view and the avatar, and it dispatches on view id.
 * Settings opens SettingsUI with request 11, after which FragmentReport finishes. The avatar shows
 * the photo popup.
 */
package com.caldevo.mi.report;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.me.SettingsUI;

final class ReportViewClickListener implements View.OnClickListener {
	ReportViewClickListener(FragmentReport report) {
        this.report = report;
    }
	
	public final void onClick(View view) {
		if(view.getId() == report.settingsView.getId())
		{
			Intent intent = new Intent(report, SettingsUI.class);
			report. startActivityForResult(intent, 11);
		}
		else if(view.getId() == report.avatarView.getId())
		{
			report.avatarPopup.showAtLocation(report.avatarView, 81, 0, 0);
		}
	}
	
	final FragmentReport report;
}
