/*
 * Turns a tap on a device row into ui.selectDevice, using the address the adapter stored in that
 * row's name view tag.
 */
package com.caldevo.edrive;

import android.view.View;
import android.widget.AdapterView;

final class BluetoothItemClickListener implements
		AdapterView.OnItemClickListener {
	final BlueToothUI ui;

	BluetoothItemClickListener(BlueToothUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onItemClick(AdapterView<?> p, View v, int i, long id) {
		String address = v.findViewById(R.id.tv_name).getTag().toString();
		ui.selectDevice(address);
	}
}
