/*
 * Walks SettingsUI through its entries, then builds SayUI from the intent the voice entry started
 * and picks the second voice. Each read of a started activity consumes it, so the checks follow
 * the order of the clicks.
 */
package com.caldevo.edrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldevo.edrive.nav.OfflineMapActivity;
import com.caldevo.mi.util.UserDataStore;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Driving settings, help, offline maps, and the voice choice. */
@RunWith(RobolectricTestRunner.class)
public class DrivingSettingsTest {

	@Test
	public void settingsAndTheVoiceChoiceThatGreetsInTheNewVoice() {
		SettingsUI s = Robolectric.buildActivity(SettingsUI.class).setup().get();
		// The switch turns an adapter that is off on, speaks the pairing hint and opens the system
		// Bluetooth settings.
		shadowOf(s.bluetoothAdapter).setEnabled(false);
		s.findViewById(R.id.bluetooth_switch).performClick();
		assertTrue(s.bluetoothAdapter.isEnabled());
		assertEquals("蓝牙已打开，您需要手动配对，按返回键返回上一级", last());
		assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(s).getNextStartedActivity().getAction());
		s.findViewById(R.id.help_item).performClick();
		assertEquals(HelpUI.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		s.findViewById(R.id.offline_map).performClick();
		assertEquals(OfflineMapActivity.class.getName(),
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		s.findViewById(R.id.voice_settings).performClick();
		Intent choice = shadowOf(s).getNextStartedActivity();

		// Building SayUI from the started intent hands it whatever extras SettingsUI put there.
		SayUI say = Robolectric.buildActivity(SayUI.class, choice).setup().get();
		ListView voices = (ListView) say.findViewById(R.id.voice_list);
		// The first voice starts out selected. Tapping row 1 stores xiaoyu under voicename, speaks
		// the greeting and finishes the screen.
		assertTrue(say.voiceList.get(0).selected);
		View row = voices.getAdapter().getView(1, null, voices);
		voices.performItemClick(row, 1, 1);
		assertEquals("xiaoyu", UserDataStore.getString2(RuntimeEnvironment.getApplication(), "voicename"));
		assertEquals("欢迎使用车秘书", last());
		assertTrue(say.isFinishing());
	}

	private static String last() {
		// Returns null when nothing has been spoken.
		List<String> texts = SpeechSynthesizer.getSpokenTexts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}
}
