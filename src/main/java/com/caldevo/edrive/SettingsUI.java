/*
 * Settings screen that wires each row to its click listener and keeps its own speech synthesizer.
 * onResume refreshes what may have changed while another screen was on top: the synthesizer's
 * voice from "voicename" and the Bluetooth switch image. onDestroy stops and frees the
 * synthesizer.
 */
package com.caldevo.edrive;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.caldevo.mi.util.UserDataStore;
import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 驾驶模式设置：蓝牙开关、语音（发音人）、离线地图、帮助。
 */
public class SettingsUI extends Activity {
	BluetoothAdapter bluetoothAdapter;
	ImageView bluetoothSwitch;
	SpeechSynthesizer speechSynthesizer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edrive_settings);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);

		findViewById(R.id.settings_close).setOnClickListener(new SettingsCloseClickListener(this));
		bluetoothSwitch = (ImageView) findViewById(R.id.bluetooth_switch);
		bluetoothSwitch.setOnClickListener(new BluetoothToggleClickListener(this));
		findViewById(R.id.voice_settings).setOnClickListener(new VoiceSettingsClickListener(this));
		findViewById(R.id.offline_map).setOnClickListener(new OfflineMapClickListener(this));
		findViewById(R.id.help_item).setOnClickListener(new HelpClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 发音人可能刚在SayUI中改过
		String voicetype = UserDataStore.getString2(this, "voicename");
		speechSynthesizer.setParameter("voice_name",
				TextUtils.isEmpty(voicetype) ? "xiaoyan" : voicetype);
		// A phone without Bluetooth (null adapter) shows the switch as off, the same as a disabled
		// adapter.
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled())
			bluetoothSwitch.setImageResource(R.drawable.switch_on);
		else
			bluetoothSwitch.setImageResource(R.drawable.switch_off);
	}

	@Override
	protected void onDestroy() {
		// Speech is stopped before destroy, so nothing is still playing when the synthesizer is
		// released.
		speechSynthesizer.stopSpeaking();
		speechSynthesizer.destroy();
		super.onDestroy();
	}
}
