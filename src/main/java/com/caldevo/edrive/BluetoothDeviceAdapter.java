/*
 * Turns the Bluetooth screen's ui.deviceList into list rows, each showing a device name and a
 * label for its state. Rows read the list at draw time, so whoever changes it must call
 * notifyDataSetChanged afterward, as the event receiver and refresh listener do. A label is shown
 * only on the first row of each run of equal states, so labels act as section headers while
 * entries of one state sit next to each other.
 */
package com.caldevo.edrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class BluetoothDeviceAdapter extends BaseAdapter {	final BlueToothUI ui;
    public BluetoothDeviceAdapter(BlueToothUI ui, Context context) {
		this.ui = ui;    	this.mInflater = LayoutInflater.from(context);    }
    
	@Override
	public final int getCount() {
		// A null list counts as empty, so the list view draws no rows.
		return ui.deviceList != null ? ui.deviceList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return ui.deviceList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

    /**
     * Recycled rows reuse the holder kept in their tag, which skips findViewById. The name view's
     * tag gets the device address, which the item click listener reads back. Example: states 1,1,2
     * show the label on rows 0 and 2 and hide it on row 1. A state outside 1 to 3 sets no text, so
     * the row keeps the text it had before.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {        BluetoothViewHolder holder;        if (convertView == null) {            convertView = mInflater.inflate(R.layout.bluetooth_device_item, null);            holder = new BluetoothViewHolder();            holder.statusView = (TextView) convertView.findViewById(R.id.tv_type);            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);            convertView.setTag(holder);        } else {            holder = (BluetoothViewHolder) convertView.getTag();        }        BluetoothDeviceEntry deviceObj = ui.deviceList.get(position);        holder.nameView.setText(deviceObj.device.getName());        holder.nameView.setTag(deviceObj.device.getAddress());        if (deviceObj.state == 1) {            holder.statusView.setText("已配对设备");        } else if (deviceObj.state == 2) {            holder.statusView.setText("可用设备");        } else if (deviceObj.state == 3) {            holder.statusView.setText("已连接");        }        if (position != 0) {            BluetoothDeviceEntry previousObj = ui.deviceList.get(position - 1);            if (deviceObj.state == previousObj.state) {                holder.statusView.setVisibility(View.GONE);            } else {                holder.statusView.setVisibility(View.VISIBLE);            }        } else {                holder.statusView.setVisibility(View.VISIBLE);        }        return convertView;    }    
    private LayoutInflater mInflater;}
