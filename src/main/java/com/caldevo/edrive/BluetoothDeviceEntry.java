/*
 * Pairs a BluetoothDevice with a state code that the event receiver updates and the adapter reads
 * to label and group rows.
 */
package com.caldevo.edrive;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备
 * 
 *
 */
final class BluetoothDeviceEntry
{
	final BlueToothUI ui;
	/**
	 * 确切地说是蓝牙设备
	 */
	BluetoothDevice device;
	/**
	 * 蓝牙设备状态（
	 * 1.已配对
	 * 2.可用设备（未配对）
	 * 3.已连接）
	 */
	int state;
	public BluetoothDeviceEntry(BlueToothUI ui ,BluetoothDevice entity,int state)
	{
		this.ui = ui;
		device = entity;
		this.state = state;
	}
}
