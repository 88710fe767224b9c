package com.caldevo.edrive.nav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;

/**
 * List adapter for the POI search results in activity.poiItems. Each row shows the title, then
 * city, district and snippet joined together, and a straight-line distance from the starting
 * position. The adapter stores the PoiItem on the title view, and PoiItemClickListener reads it
 * from there.
 */
final class PoiItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final PoiKeywordSearchUI activity;

    public PoiItemAdapter(final PoiKeywordSearchUI activity, final Context context) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null result list counts as empty, so the list can be shown before any search has
        // returned.
        return activity.poiItems != null ? activity.poiItems.size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        return activity.poiItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        RouteItemHolder routeItemHolder = null;
        PoiItem item = null;
        // A new row gets its holder stored as the view tag, and a recycled row gets its holder
        // back from that tag. Both paths read the item at this position.
        if (view == null) {
            routeItemHolder = new RouteItemHolder();
            view = inflater.inflate(R.layout.item_routelist, null);
            routeItemHolder.nameView = (TextView) view.findViewById(R.id.firstLine);
            routeItemHolder.subtitleView = (TextView) view.findViewById(R.id.secondLine);
            routeItemHolder.detailView = (TextView) view.findViewById(R.id.thirdLine);
            view.setTag(routeItemHolder);
            item = activity.poiItems.get(position);
        } else {
            routeItemHolder = (RouteItemHolder) view.getTag();
            item = activity.poiItems.get(position);
        }

        // Distance is measured from the position the screen was started with; without one, no
        // distance is shown.
        LatLng myLoc = new LatLng(activity.getIntent().getDoubleExtra("curLat", 0),
                                  activity.getIntent().getDoubleExtra("curLng", 0));
        LatLng thisPOILoc = new LatLng(item.getLatLonPoint().getLatitude(),
                                       item.getLatLonPoint().getLongitude());
        routeItemHolder.nameView.setText(item.getTitle());
        routeItemHolder.subtitleView.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        // calculateLineDistance returns metres, so dividing by 1000 gives kilometres: 2345 m is
        // shown as "2.3km".
        routeItemHolder.detailView.setText(!activity.hasCurrentLocation ? "" :
                String.format("%.1f", AMapUtils.calculateLineDistance(myLoc, thisPOILoc) / 1000) + "km");
        // The clicked item is recovered from this tag rather than by position.
        routeItemHolder.nameView.setTag(item);

        return view;
    }
}
