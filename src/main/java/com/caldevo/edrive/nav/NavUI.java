/*
 * Navigation screen around AMapNavi. onCreate points the map at the offline map folder, builds the
 * MapView and route overlay, registers this screen and NavNotifier as navigation listeners and
 * calls startNavi. startNavi draws the calculated path and starts guidance. The listener callbacks
 * update the guide and remaining-route texts and move the camera, and the activity forwards its
 * lifecycle calls to the MapView.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;

/**
 * Turn-by-turn navigation along the route AMapNavi calculated last. The Bundle boolean "flag" true
 * runs the simulated (emulator) navigation, false the real (GPS) one. NavNotifier speaks the
 * guidance; this screen shows the current instruction and what is left of the route, and closes
 * on arrival or when the driver ends the navigation. Opened again with REORDER_TO_FRONT, it
 * restarts with the new route.
 */
public class NavUI extends Activity implements AMapNaviListener, View.OnClickListener {
	private MapView mapView;
	private AMapNavi navi;
	private RouteOverLay routeOverlay;
	private TextView guideText;
	private TextView remainText;

	final void startNavi(Intent intent) {
		// Stopping first means a restart from onNewIntent never leaves the earlier navigation
		// running.
		navi.stopNavi();
		AMapNaviPath naviPath = navi.getNaviPath();
		// With no calculated path, a short toast is shown and the screen closes.
		if (naviPath == null) {
			Toast.makeText(this, "请先进行相对应的路径规划，再进行导航", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The old route is removed before the new one is set, so only one route is drawn.
		routeOverlay.removeFromMap();
		routeOverlay.setRouteInfo(naviPath);
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
		// A missing "flag" extra defaults to false, which means GPS navigation.
		navi.startNavi(intent.getBooleanExtra("flag", false) ? AMapNavi.EmulatorNaviMode
				: AMapNavi.GPSNaviMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
		// MapsInitializer.sdcardDir is set before setContentView inflates the MapView. With no
		// folder, the default is left alone.
		if (!TextUtils.isEmpty(offlinemap_folder)) {
			MapsInitializer.sdcardDir = offlinemap_folder;
		}
		setContentView(R.layout.nav_ui);
		mapView = (MapView) findViewById(R.id.nav_map);
		// The MapView needs onCreate with the saved state before its map is used for the overlay.
		mapView.onCreate(savedInstanceState);
		routeOverlay = new RouteOverLay(mapView.getMap(), null);
		guideText = (TextView) findViewById(R.id.nav_guide);
		remainText = (TextView) findViewById(R.id.nav_remain);
		findViewById(R.id.nav_stop).setOnClickListener(this);

		navi = AMapNavi.getInstance(this);
		navi.setAMapNaviListener(this);
		NavNotifier notifier = NavNotifier.getInstance(this);
		notifier.init();
		navi.setAMapNaviListener(notifier);
		startNavi(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest request.
		setIntent(intent);
		startNavi(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the stop button is registered with this listener, so any click ends navigation
		// through onDestroy.
		finish();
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		navi.stopNavi();
		// Only this screen's listener is removed; the NavNotifier registration stays.
		navi.removeAMapNaviListener(this);
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		guideText.setText(text);
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
		// Metres are shown as kilometres with one decimal, and seconds are rounded up to whole
		// minutes. For example, 12345 m and 125 s give "剩余12.3公里 约3分钟", while 120 s gives 2
		// minutes.
		remainText.setText("剩余" + String.format("%.1f", naviInfo.getPathRetainDistance() / 1000f)
				+ "公里 约" + (naviInfo.getPathRetainTime() + 59) / 60 + "分钟");
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		// The camera is recentred on each location update without changing zoom.
		mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
				location.getCoord().getLatitude(), location.getCoord().getLongitude())));
	}

	@Override
	public void onArriveDestination() {
		finish();
	}

	@Override
	public void onEndEmulatorNavi() {
		finish();
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}
}
