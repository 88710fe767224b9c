/*
 * Shows a full-screen map on which a tap is turned into an address marker with a navigation
 * button. On creation it sets the offline map folder, builds the map, and registers this activity
 * as the map click listener, the info-window adapter and the reverse-geocode listener. A
 * network-only location request centres the camera on the first successful fix and then stops.
 * Each tap sends an asynchronous reverse-geocode query. A successful answer replaces every marker
 * with a single one at the tapped point and opens its info window, whose button is bound to that
 * marker.
 */
package com.caldevo.edrive.nav;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caldevo.mi.TitleBarActivity;

public class MapClickUI extends TitleBarActivity implements AMapLocationListener, InfoWindowAdapter,
        OnMapClickListener, OnGeocodeSearchListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * 定位服务类。
     * 此类提供单次定位、持续定位、地理围栏、最近位置等功能
     * */
    private LocationManagerProxy locationManager;
    /**
     * 逆地理编码搜索
     */
    private GeocodeSearch geocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(offlinemap_folder)) {
			// Assigned before the MapView is constructed at the next step, so the folder is
			// already set when the map is created.
			MapsInitializer.sdcardDir=offlinemap_folder;
		}
        mapView = new MapView(this);
        setContentView(mapView);
        setTitle(getIntent().getStringExtra("title"));

        // getMap is called only after the MapView has received the saved state.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setInfoWindowAdapter(this);// 必须实现InfoWindowAdapter接口
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 获取 LocationManagerProxy 实例
        locationManager = LocationManagerProxy.getInstance(this);
        // 使用网络(lbs)定位，不开启GPS
        locationManager.requestLocationData("lbs",
                10000, 10, this);
        locationManager.setGpsEnable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null assignment below means a location callback that arrives late skips
        // removeUpdates.
        mapView.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Unused: fixes arrive through the AMapLocation overload further down.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Location参数不可用
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {// 定位回调
        // An error code of 0 marks a usable fix; any other code is ignored and updates continue.
        if (location != null
                && location.getAMapException().getErrorCode() == 0) {
            if (locationManager != null) {
                // Updates stop after the first good fix, so the camera is centred once and later
                // fixes cannot pull it away from where the user has panned.
                locationManager.removeUpdates(this);
            }
            if (aMap != null) {
                LatLng latlng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                // Centring and zooming are separate camera moves: the position goes first, then
                // zoom level 12.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
            }
        }
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view is inflated each time a window is shown, so every button gets a listener tied
        // to the marker being displayed.
        View view = getLayoutInflater().inflate(R.layout.marker_infowindow,
                null);
        TextView title = (TextView) view.findViewById(R.id.line1);
        title.setText(marker.getTitle());
        Button button = (Button) view.findViewById(R.id.navi_button);
        button.setOnClickListener(new MapClickMarkerListener(this, marker));
        return view;
    }

    @Override
    public View getInfoContents(Marker arg0) {
        // Returning null is fine because getInfoWindow already supplies the whole window.
        return null;
    }

    @Override
    public void onMapClick(LatLng latlng) {
        LatLonPoint point = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 20,
                GeocodeSearch.AMAP);// 第一个参数表示经纬度，第二个参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        // Earlier queries are not cancelled; every answer goes to onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 0 is success; 27 and 32 get specific messages, and any other code is shown as a number.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Clearing first keeps at most one tap marker on the map.
                aMap.clear();// 清理之前的图标
                // The marker goes at the point of the query, meaning the exact tapped coordinate,
                // not at the position of the resolved address.
                LatLng latlng = new LatLng(result.getRegeocodeQuery()
                        .getPoint().getLatitude(), result.getRegeocodeQuery()
                        .getPoint().getLongitude());
                // If the result has roads, the first road's name plus " 附近" is used, for example
                // "X路 附近". With an empty road list the formatted address plus " 附近" is used
                // instead.
                String title = result.getRegeocodeAddress().getRoads().size() > 0 ? result
                        .getRegeocodeAddress().getRoads().get(0).getName()
                        + " 附近"
                        : result.getRegeocodeAddress().getFormatAddress()
                                + " 附近";
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(latlng).title(title));
                // Opening the window calls getInfoWindow above for this marker.
                marker.showInfoWindow();// 显示信息框
            }
        } else if (rCode == 27) {
            Toast.makeText(this, "搜索失败,请检查网络连接！", Toast.LENGTH_LONG).show();
        } else if (rCode == 32) {
            Toast.makeText(this, "key验证无效！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "未知错误，请稍后重试!错误码为" + rCode,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Forward geocoding is never requested here, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

}
