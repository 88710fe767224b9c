/*
 * Keeps the Bluetooth screen's device list in step with system Bluetooth broadcasts, matching
 * entries to the broadcast device by address without regard to case. A connection sets state 3 and
 * a disconnection sets it back to 1. Discovery adds unseen devices as state 2, and bond changes
 * set 2 or 1. Each change is followed by notifyDataSetChanged so the adapter redraws. When
 * discovery finishes, the pull-to-refresh spinner stops, and a finished bond starts a background
 * connect through ui.connectDevice.
 */
package com.caldevo.edrive;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

final class BluetoothEventReceiver extends BroadcastReceiver {
	final BlueToothUI ui;
	
	BluetoothEventReceiver(BlueToothUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Discovery-finished broadcasts carry no device, so this can be null there; that branch
		// does not use it.
		BluetoothDevice remoteDevice = intent
				.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			ui.refreshListView.onRefreshComplete();
		} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) { // 蓝牙连接成功
			// Only the first entry with a matching address changes; with no match, the list and
			// adapter are left alone.
			for (BluetoothDeviceEntry bl : ui.deviceList) {
				if (bl.device.getAddress().equalsIgnoreCase(
						remoteDevice.getAddress())) {
					bl.state = 3;
					ui.deviceAdapter
							.notifyDataSetChanged();
					break;
				}
			}
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			for (BluetoothDeviceEntry bl : ui.deviceList) {
				if (bl.device.getAddress().equalsIgnoreCase(
						remoteDevice.getAddress())) {
					bl.state = 1;
					ui.deviceAdapter
							.notifyDataSetChanged();
					break;
				}
			}
		} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 搜索到新的设备
			// The whole list is scanned, so a device reported again during one discovery is not
			// added a second time.
			boolean has = false;
			for (BluetoothDeviceEntry bl : ui.deviceList) {
				if (bl.device.getAddress().equalsIgnoreCase(
						remoteDevice.getAddress())) {
					has = true;
				}
			}
			if (has == false) {
				BluetoothDeviceEntry device = new BluetoothDeviceEntry(ui,
						remoteDevice, 2);
				ui.deviceList.add(device);
				ui.deviceAdapter
						.notifyDataSetChanged();
			}
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			// Bond states other than none and bonded, such as bonding in progress, reach default
			// and change nothing.
			switch (remoteDevice.getBondState()) {
			case BluetoothDevice.BOND_NONE:// 取消配对/未配对
				for (BluetoothDeviceEntry bl : ui.deviceList) {
					if (bl.device.getAddress().equalsIgnoreCase(
							remoteDevice.getAddress())) {
						bl.state = 2;
						ui.deviceAdapter
								.notifyDataSetChanged();
						break;
					}
				}
				break;
			case BluetoothDevice.BOND_BONDED:// 配对结束
				for (BluetoothDeviceEntry bl : ui.deviceList) {
					if (bl.device.getAddress().equalsIgnoreCase(
							remoteDevice.getAddress())) {
						bl.state = 1;
						ui.deviceAdapter
								.notifyDataSetChanged();
						break;
					}
				}
				// Copied to a final local so the thread can capture it; an IOException from the
				// connect is only printed, and the entry stays at state 1.
				final BluetoothDevice bonded = remoteDevice;
				// Off the main thread, as the socket's connect blocks until the device answers.
				new Thread() {
					@Override
					public void run() {
						try {
							ui.connectDevice(bonded);
						} catch (IOException igone) {
							igone.printStackTrace();
						}
					}
				}.start();
				break;
			default:
				break;
			}
		}
	}
}
