/*
 * On pull-to-refresh, rebuilds the device list from the adapter's bonded devices as state 1 and
 * redraws it. It then restarts discovery, whose found devices the event receiver appends.
 */
package com.caldevo.edrive;

import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Iterator;
import java.util.Set;

final class BluetoothRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final BlueToothUI ui;

	BluetoothRefreshListener(BlueToothUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> s) {
		ui.deviceList.clear();// 列表初始化
		Set<BluetoothDevice> devices = ui.bluetoothAdapter.getBondedDevices();
		Iterator<BluetoothDevice> it = devices.iterator();// 已配对蓝牙设备
		// next() is called once per pass up to the set size, so each bonded device is added once.
		for (int i = 0; i < devices.size(); i++) {
			BluetoothDevice ed = it.next();
			BluetoothDeviceEntry paired_device = new BluetoothDeviceEntry(ui, ed, 1);
			ui.deviceList.add(paired_device);// 添加到列表
		}
		ui.deviceAdapter.notifyDataSetChanged();
		// A scan already running is cancelled first so that a new scan starts against the cleared
		// list.
		if (ui.bluetoothAdapter.isDiscovering())
			ui.bluetoothAdapter.cancelDiscovery();
		// 开始寻找新的蓝牙设备
		ui.bluetoothAdapter.startDiscovery();
	}
}
