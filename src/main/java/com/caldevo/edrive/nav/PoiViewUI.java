/*
 * Shows a single point of interest on a map. The "lat", "lon" and "title" extras place and label
 * one marker, the camera is centred on it at zoom 12, and its info window is opened at once. The
 * custom info window carries a navigation button handled by PoiViewMarkerClickListener.
 */
package com.caldevo.edrive.nav;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.caldevo.mi.TitleBarActivity;

public class PoiViewUI extends TitleBarActivity implements InfoWindowAdapter {

    private AMap aMap;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(offlinemap_folder)) {
			// Set before the MapView is created, as on the other map screens.
			MapsInitializer.sdcardDir=offlinemap_folder;
		}
        mapView = new MapView(this);
        setContentView(mapView);
        // The map receives the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("windowtitle"));

        aMap = mapView.getMap();
        aMap.setInfoWindowAdapter(this);
        // 显示maker
        LatLng latlng = new LatLng(getIntent().getDoubleExtra("lat", 0),
                getIntent().getDoubleExtra("lon", 0));
        // Missing extras default to 0,0, so the camera then centres on that point.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        Marker marker = aMap.addMarker(new MarkerOptions().position(latlng)
                .title(getIntent().getStringExtra("title")));// 初始化marker
        // Opening the window calls getInfoWindow for this marker.
        marker.showInfoWindow();// 显示信息框
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflated anew for each window, with no parent, so the button is bound to the marker
        // being shown.
        View view = getLayoutInflater().inflate(R.layout.marker_infowindow,
                null);
        TextView title = (TextView) view.findViewById(R.id.line1);
        title.setText(marker.getTitle());
        ((Button) view.findViewById(R.id.navi_button))
                .setOnClickListener(new PoiViewMarkerClickListener(this, marker));
        return view;
    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returning null leaves getInfoWindow's view in charge of the whole window.
        return null;
    }
}
