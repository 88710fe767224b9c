/*
 * Drives BlueToothUI end to end under Robolectric with a shadowed Bluetooth adapter. At start, the
 * one bonded device is listed while discovery runs, and a broadcast device is added when found. A
 * tap on the bonded row must return quickly while the socket connect is held for two seconds, and
 * a tap on the found row pairs it. A second pull then rebuilds the list from the adapter's bonded
 * set.
 */
package com.caldevo.edrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.caldevo.mi.testing.StubServerRule.idle;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;
import java.util.UUID;

/** Paired and found Bluetooth devices, pairing and connecting. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDevicesTest {

	@Test
	public void pairedAndFoundDevicesAreListedAndPairedByTap() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(car).setName("车载蓝牙");
		shadowOf(car).setBondState(BluetoothDevice.BOND_BONDED);
		// The adapter reports only the car as bonded, so the refresh started during setup lists
		// exactly one entry.
		shadowOf(adapter).setBondedDevices(Collections.singleton(car));
		BlueToothUI ui = Robolectric.buildActivity(BlueToothUI.class).setup().get();
		assertEquals(1, ui.deviceList.size());
		// The bonded entry carries state 1, while the found entry checked after discovery carries
		// 2.
		assertEquals(1, ui.deviceList.get(0).state);
		assertTrue(adapter.isDiscovering());

		BluetoothDevice phone = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
		shadowOf(phone).setName("手机");
		// Makes createBond on the phone report success, so the tap on its row below can bond it.
		shadowOf(phone).setCreatedBond(true);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Runs the queued broadcasts, so the receiver adds the phone and the end of discovery
		// stops the refresh.
		idle();
		assertEquals(2, ui.deviceList.size());
		assertEquals(2, ui.deviceList.get(1).state);
		assertTrue(!ui.refreshListView.isRefreshing());

		ListView list = ui.refreshListView.getRefreshableView();
		// A tap on a paired device connects without holding the screen while the device answers.
		BluetoothSocket socket = car.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		// connect on this socket now waits until the helper thread calls unblockConnect about two
		// seconds later.
		shadowOf(socket).blockConnect();
		Thread answer = new Thread(() -> {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(socket).unblockConnect();
		});
		answer.start();
		long tapped = System.nanoTime();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The bound is one second, half the hold, so it passes only if the connect ran off the
		// main thread.
		assertTrue(System.nanoTime() - tapped < 1_000_000_000L);
		// Waits for the release so the blocked connect finishes before the test goes on.
		answer.join();

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("可用设备", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		list.performItemClick(row, 1, 1);
		// The phone was never bonded in the adapter, so its tap takes the createBond branch of
		// selectDevice.
		assertEquals(BluetoothDevice.BOND_BONDED, phone.getBondState());

		// Pulling again lists the paired devices anew, and the list shows them.
		ui.refreshListView.setRefreshing();
		idle();
		// The adapter's bonded set still holds only the car, so after the new refresh the list
		// shows one row and the found phone is gone.
		assertEquals(1, list.getCount());
	}
}
