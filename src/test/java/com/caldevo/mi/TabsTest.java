/*
 * Checks that radio buttons in LeadMiTabActivity and MiShowTabActivity select their TabHost's tabs
 * by tag, and how each back button behaves, with a member logged in through the stub servers.
 */
package com.caldevo.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.RadioGroup;

import com.caldevo.mi.testing.Members;
import com.caldevo.mi.testing.StubServerRule;
import com.caldevo.mi.util.UserDataStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide tabs and the secretary show tabs: radio buttons switch tabs by tag. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	@Rule
	public StubServerRule servers = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void guideTabsSwitchAndBackWaitsForTheGuide() {
		Members.loggedIn(servers.server, app);
		LeadMiTabActivity ui = Robolectric.setupActivity(LeadMiTabActivity.class);
		RadioGroup radios = (RadioGroup) ui.findViewById(R.id.lead_tab_group);
		radios.check(R.id.rb_topic);
		assertEquals("topic", ui.tabHost.getCurrentTabTag());
		radios.check(R.id.rb_news);
		assertEquals("news", ui.tabHost.getCurrentTabTag());

		// While four_setup is 1 the back button leaves the guide screen open; set to 0, the same
		// click finishes it.
		UserDataStore.putString2(app, "four_setup", "1");
		ui.findViewById(R.id.v_backbutton).performClick();
		assertFalse(ui.isFinishing());
		UserDataStore.putString2(app, "four_setup", "0");
		ui.findViewById(R.id.v_backbutton).performClick();
		assertTrue(ui.isFinishing());
	}

	@Test
	public void showTabsSwitchAndBackCloses() {
		Members.loggedIn(servers.server, app);
		// Checking tabMy selects the tab tagged topic and leaves the add button invisible; btnMore
		// then closes the screen.
		MiShowTabActivity ui = Robolectric.setupActivity(MiShowTabActivity.class);
		((RadioGroup) ui.findViewById(R.id.mi_mic_tabHost)).check(R.id.tabMy);
		assertEquals("topic", ui.tabHost.getCurrentTabTag());
		assertEquals(View.INVISIBLE, ui.findViewById(R.id.btnAdd).getVisibility());
		ui.findViewById(R.id.btnMore).performClick();
		assertTrue(ui.isFinishing());
	}
}
