/*
 * Radio-group listener that switches LeadMiTabActivity's tab host to the "news" or "topic" tab
 * matching the checked button; any other checked id leaves the current tab as it is.
 */
package com.caldevo.mi;

import android.widget.RadioGroup;

final class LeadMiTabRadioListener implements RadioGroup.OnCheckedChangeListener {
	LeadMiTabRadioListener(LeadMiTabActivity activity) {
		owner = activity;
	}
	@Override
	public final void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
			case R.id.rb_news:
				owner.tabHost.setCurrentTabByTag("news");
				break;
			case R.id.rb_topic:
				owner.tabHost.setCurrentTabByTag("topic");
				break;
		}
	}
	final LeadMiTabActivity owner;
}
