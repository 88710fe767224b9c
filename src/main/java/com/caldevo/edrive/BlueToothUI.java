/*
 * Lists paired and discovered Bluetooth devices in a pull-to-refresh list, then pairs or connects
 * the device that is tapped. onCreate wires the list to BluetoothDeviceAdapter, a refresh
 * listener, a click listener and a BluetoothEventReceiver, each built with this activity. When the
 * device has a Bluetooth adapter, onCreate also starts a refresh at once. Taps arrive at
 * selectDevice, which pairs an unbonded device or connects a bonded one on a worker thread through
 * connectDevice. onDestroy unregisters the receiver, stops discovery and closes the one socket the
 * activity holds.
 */
package com.caldevo.edrive;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 蓝牙设备：已配对的和搜索到的设备，下拉刷新重新搜索，点选未配对的设备配对，点选已配对的设备连接。
 */
public class BlueToothUI extends Activity {
	/**
	 * Serial port profile, the service the connection asks the device for.
	 */
	private static final UUID SPP_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * selectDevice looks tapped addresses up here, so a device can be paired or connected only
	 * once it is in this list.
	 */
	ArrayList<BluetoothDeviceEntry> deviceList = new ArrayList<BluetoothDeviceEntry>();
	BluetoothDeviceAdapter deviceAdapter;
	BluetoothAdapter bluetoothAdapter;
	PullToRefreshListView refreshListView;
	private BluetoothEventReceiver eventReceiver;
	/**
	 * Only one socket is kept: connectDevice closes the old one before opening another, and
	 * onDestroy closes whatever is left.
	 */
	private BluetoothSocket socket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edrive_bluetooth);

		// Null on hardware without Bluetooth; the null checks in onCreate and onDestroy then skip
		// the first refresh and the discovery cancel.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		deviceAdapter = new BluetoothDeviceAdapter(this, this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.bluetooth_list);
		refreshListView.getRefreshableView().setAdapter(deviceAdapter);
		refreshListView.setOnRefreshListener(new BluetoothRefreshListener(this));
		refreshListView.setOnItemClickListener(new BluetoothItemClickListener(this));

		// Registered here and unregistered first thing in onDestroy, so broadcasts reach it only
		// while the activity exists.
		eventReceiver = new BluetoothEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		registerReceiver(eventReceiver, filter);

		// setRefreshing puts the list into its refreshing state and runs the refresh listener, so
		// the list fills without a manual pull.
		if (bluetoothAdapter != null)
			refreshListView.setRefreshing();
	}

	/**
	 * A device not yet paired is paired first (BluetoothEventReceiver connects once the bond is
	 * made); a paired one is connected at once.
	 */
	void selectDevice(String address) {
		BluetoothDevice device = null;
		for (BluetoothDeviceEntry entry : deviceList) {
			// The comparison ignores case, and the loop does not stop at a match, so if two
			// entries share an address the later one is used.
			if (entry.device.getAddress().equalsIgnoreCase(address))
				device = entry.device;
		}
		if (device == null)
			return;
		// A device still in BOND_BONDING matches neither branch, so a tap does nothing until the
		// bond completes.
		if (device.getBondState() == BluetoothDevice.BOND_NONE) {
			device.createBond();
		} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			final BluetoothDevice bonded = device;
			// The socket's connect blocks until the device answers, so it runs off the main thread.
			new Thread() {
				@Override
				public void run() {
					try {
						connectDevice(bonded);
					} catch (IOException e) {
						e.printStackTrace();
						// Toasts must be shown from the main thread, so the failure message is
						// posted back with runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(BlueToothUI.this, bonded.getName() + "连接失败,请重试",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}.start();
		}
	}

	void connectDevice(BluetoothDevice device) throws IOException {
		// Discovery is cancelled first because a running device inquiry slows down an RFCOMM
		// connect.
		bluetoothAdapter.cancelDiscovery();
		// If closing the previous socket throws, the IOException ends the call before a new socket
		// is made, and the caller's failure toast shows.
		if (socket != null)
			socket.close();
		socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		// This call blocks until the link is up or throws IOException; on failure the field still
		// holds the unconnected socket, which the next call or onDestroy closes.
		socket.connect();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(eventReceiver);
		if (bluetoothAdapter != null)
			bluetoothAdapter.cancelDiscovery();
		if (socket != null) {
			try {
				// A failed close is only logged, so teardown still reaches super.onDestroy.
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}
}
