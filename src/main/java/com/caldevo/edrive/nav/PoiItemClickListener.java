package com.caldevo.edrive.nav;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

/**
 * Handles a tap on a POI result, using the PoiItem tagged on the row's firstLine view by
 * PoiItemAdapter. If the screen has a current location, it starts route calculation to that POI.
 * Otherwise it opens PoiViewUI with the POI's title and coordinates and waits for a result with
 * request code 100.
 */
final class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final PoiKeywordSearchUI activity;

    PoiItemClickListener(final PoiKeywordSearchUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                  final long id) {
        if (activity.hasCurrentLocation) {
            final PoiItem item = (PoiItem) view.findViewById(R.id.firstLine).getTag();
            PoiKeywordSearchUI.calculateRouteTo(activity, item);

        } else {
            final PoiItem item = (PoiItem) view.findViewById(R.id.firstLine).getTag();

            final Intent intent = new Intent(activity, PoiViewUI.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("lat", item.getLatLonPoint().getLatitude());
            intent.putExtra("lon", item.getLatLonPoint().getLongitude());
            // The window title is passed on from this screen's own launching intent.
            intent.putExtra("windowtitle", activity.getIntent().getStringExtra("title"));
            activity.startActivityForResult(intent, 100);
        }
    }
}
