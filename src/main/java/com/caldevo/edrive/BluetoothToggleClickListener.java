/*
 * Switches the Bluetooth adapter off or on from the settings screen. The switch image and spoken
 * message change only when the disable or enable call returns true.
 */
package com.caldevo.edrive;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

final class BluetoothToggleClickListener implements View.OnClickListener {
	final SettingsUI ui;

	BluetoothToggleClickListener(SettingsUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onClick(View v) {
		// With a null adapter, the tap does nothing.
		if (ui.bluetoothAdapter != null) {
			if (ui.bluetoothAdapter.isEnabled()) {
				// 关闭蓝牙
				if (ui.bluetoothAdapter.disable()) {
					ui.bluetoothSwitch.setImageResource(R.drawable.switch_off);
					ui.speechSynthesizer.startSpeaking("蓝牙已关闭", null);
				}
			} else {
				// 打开蓝牙
				if (ui.bluetoothAdapter.enable()) {
					ui.bluetoothSwitch.setImageResource(R.drawable.switch_on);
					ui.speechSynthesizer.startSpeaking("蓝牙已打开，您需要手动配对，按返回键返回上一级", null);
					Toast.makeText(ui, "蓝牙已打开，您需要手动配对",
							Toast.LENGTH_SHORT).show();
					// After enabling, the system Bluetooth settings screen is opened, where the
					// spoken and toast messages say pairing is done by hand.
					ui.startActivity(new Intent(
							Settings.ACTION_BLUETOOTH_SETTINGS));
				}
			}
		}
	}
}
