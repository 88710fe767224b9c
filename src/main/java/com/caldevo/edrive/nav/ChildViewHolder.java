/*
 * Holds the text views and buttons of one offline city child row, looked up once from the inflated
 * view. OfflineCityAdapter.getChildView fills these in and shows or hides them for each row.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ChildViewHolder {

    final OfflineCityAdapter adapter;
    TextView nameView;
    TextView sizeView;
    TextView statusView;
    Button deleteButton;
    Button updateButton;

    public ChildViewHolder(final OfflineCityAdapter adapter, final View view) {
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.city_name);
        sizeView = (TextView) view.findViewById(R.id.city_size);
        statusView = (TextView) view.findViewById(R.id.city_state);
        deleteButton = (Button) view.findViewById(R.id.delete);
        updateButton = (Button) view.findViewById(R.id.update);
    }

}
