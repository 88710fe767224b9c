/*
 * Main navigation screen: a map with a location layer, a route-planning button and a
 * customer-service phone icon. The map uses this activity as its LocationSource. activate creates
 * a network-only location proxy and forwards good fixes to the map's listener, and deactivate,
 * also called from onPause, tears it down. On creation it starts the NavNotifier singleton and
 * registers it as the listener of the shared AMapNavi instance.
 */
package com.caldevo.edrive.nav;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.caldevo.mi.TitleBarActivity;
import com.caldevo.mi.util.PhoneUtil;
import com.caldevo.mi.util.UserDataStore;

public class NavMainUI extends TitleBarActivity implements View.OnClickListener,
        AMapLocationListener, LocationSource {

    private ImageView serviceIcon;
    private Button routeButton;
    private MapView mapView;
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * 地图对象
     * */
    private AMap aMap;
    /**
     * 定位服务类。
     * 此类提供单次定位、持续定位、地理围栏、最近位置等功能
     * */
    private LocationManagerProxy locationManager;

    /**
     * 按下按钮时
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by id: the route button opens RouteConditionUI, and the service
        // icon dials the number stored under "service_number".
        if (v.getId() == routeButton.getId()) {
            startActivity(new Intent(this, RouteConditionUI.class));
        } else if (v.getId() == serviceIcon.getId()) {
            PhoneUtil.dial(
                    this,
                    UserDataStore.getString2(this,
                            "service_number"));
        }
    }

    /**
     * 初始化页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(offlinemap_folder)) {
			MapsInitializer.sdcardDir=offlinemap_folder;
		}
        setContentView(R.layout.nav_main_fragement);
        // 客服
        serviceIcon = (ImageView) findViewById(R.id.servicetel);
        serviceIcon.setOnClickListener(this);
        // 路线规划按钮
        routeButton = (Button) findViewById(R.id.routeplan);
        routeButton.setVisibility(View.VISIBLE);
        routeButton.setText("路线规划");
        routeButton.setOnClickListener(this);
        // 地图
        mapView = (MapView) findViewById(R.id.mMapView);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap always starts null on a new instance, so this setup runs once for each activity.
        if (aMap == null) {
            aMap = mapView.getMap();
            // Starts at zoom 18, before any fix has been received.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 是否显示默认的定位按钮
            aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // 设置缩放按钮位置
            aMap.getUiSettings().setZoomPosition(0);
        }

        // 导航
        NavNotifier notifier = NavNotifier.getInstance(this);
        notifier.start();
        // This replaces any listener already set on the shared navigator; PoiKeywordSearchUI later
        // sets its own route listener on the same instance.
        AMapNavi.getInstance(this).setAMapNaviListener(notifier);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Location is not stopped here because onPause has already called deactivate.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops updates and destroys the proxy on every pause; activate builds a new one later
        // because the field is null again.
        deactivate();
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
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is stored first so that the first fix has somewhere to go.
        locationListener = listener;
        // The null check keeps a repeated activate from creating a second proxy and a second
        // request.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData(
                    "lbs", 60 * 1000, 10, this);
            locationManager.setGpsEnable(false);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // With the listener cleared, onLocationChanged drops any fix that arrives after
        // deactivation.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onLocationChanged(Location location) {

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

    /**
     * 地图定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Nothing is done when the map has not activated location or when the fix is null.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getAMapException().getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                String locationText = "纬度：" + amapLocation.getLatitude()
                        + "，经度：" + amapLocation.getLongitude();
            } else {
                // Failed fixes are only logged under the tag "AmapErr" together with their error
                // code.
                Log.e("AmapErr", "Location ERR:"
                        + amapLocation.getAMapException().getErrorCode());
            }
        }
    }

}
