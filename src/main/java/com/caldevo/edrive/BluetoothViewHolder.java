/*
 * Holds one device row's two text views, cached in the row's tag by the adapter.
 */
package com.caldevo.edrive;

import android.widget.TextView;

/**
 * 自定义控件集合 
 * 
 *
 */
final class BluetoothViewHolder {
    TextView statusView;
    TextView nameView;
}
