/*
 * Plans a driving route between two points passed as double extras, as RouteConditionUI sends
 * them, and shows it on a map before navigation. onCreate registers with the AMapNavi singleton,
 * fills single-entry start and end lists when all four coordinates are non-zero, and requests the
 * route. The result arrives in onCalculateRouteSuccess or onCalculateRouteFailure. Success draws
 * the route, sets routeReady, starts the timer and saves the trip to RouteLineDao, after which
 * startNavi and startNaviWithFlag can open NavUI.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.caldevo.edrive.R;
import com.caldevo.edrive.cache.RouteLine;
import com.caldevo.edrive.cache.RouteLineDao;
import com.caldevo.edrive.gps.GpsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 路径规划
 */
public class RouteUI extends Activity implements AMapNaviListener {
	private MapView mapview;
	private AMap aMap;
	private AMapNavi navi;
	private RouteOverLay routeOverlay;
	private Button naviButton;

	private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Static, with the activity passed in. Once routeReady is true it opens NavUI with flag false,
	 * brings it to the front and finishes this screen. Otherwise it shows a toast.
	 */
	static void startNavi(RouteUI ui) {
		if (ui.routeReady) {
			Intent intent = new Intent(ui, NavUI.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", false);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			ui.startActivity(intent);
			ui.finish();
		} else {
			ui.showToast("请先进行相对应的路径规划，再进行导航");
		}
	}

	/**
	 * Differs from startNavi only in passing flag true.
	 */
	static void startNaviWithFlag(RouteUI ui) {
		if (ui.routeReady) {
			Intent intent = new Intent(ui, NavUI.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("flag", true);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			ui.startActivity(intent);
			ui.finish();
		} else {
			ui.showToast("请先进行相对应的路径规划，再进行导航");
		}
	}

	/**
	 * Becomes true only in onCalculateRouteSuccess and is reset on failure.
	 */
	boolean routeReady = false;

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		showToast("路径规划出错" + errorInfo);
		routeReady = false;
	}

	@Override
	public void onArrivedWayPoint(int wayID) {

	}

	CountDownTimer timer = new RouteTimer(this);;

	@Override
	public void onCalculateRouteSuccess() {
		AMapNaviPath naviPath = navi.getNaviPath();
		// A null path returns early, which leaves routeReady false and saves no history.
		if (naviPath == null) {
			return;
		}
		// 显示路径或开启导航
		routeOverlay.setRouteInfo(naviPath);
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
		routeReady = true;

		timer.start();

		Intent intent = getIntent();
		// Coordinates are read again from the intent instead of being kept from onCreate. Missing
		// ones read as 0.
		double slat = intent.getDoubleExtra("slat", 0);
		double slon = intent.getDoubleExtra("slon", 0);
		double elat = intent.getDoubleExtra("elat", 0);
		double elon = intent.getDoubleExtra("elon", 0);

		RouteLine route = new RouteLine();

		// Records the date only, using the static yyyy-MM-dd formatter.
		route.setTime(dateFormat.format(new Date()));
		route.setStartName(getIntent().getStringExtra("sname"));
		route.setStartLat(slat);
		route.setStartLon(slon);
		route.setEndName(getIntent().getStringExtra("ename"));
		route.setEndLat(elat);
		route.setEndLon(elon);
		RouteLineDao.getInstance(this).save(route);

	}

	Button naviFlagButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String pfileApth = OfflineMapStorage.getOfflineMapDir();
		if (!TextUtils.isEmpty(pfileApth)) {
			MapsInitializer.sdcardDir = pfileApth;
		}
		navi = AMapNavi.getInstance(this);
		navi.setAMapNaviListener(this);
		setContentView(R.layout.layout_route);
		mapview = (MapView) findViewById(R.id.route_map);
		mapview.onCreate(savedInstanceState);

		aMap = mapview.getMap();

		routeOverlay = new RouteOverLay(aMap, null);

		Intent intent = getIntent();
		double slat = intent.getDoubleExtra("slat", 0);
		double slon = intent.getDoubleExtra("slon", 0);
		double elat = intent.getDoubleExtra("elat", 0);
		double elon = intent.getDoubleExtra("elon", 0);
		// A zero in any coordinate counts as missing, the same rule RouteConditionUI applies. In
		// that case the lists stay empty and the camera does not move.
		if (slat != 0 && slon != 0 && elat != 0 && elon != 0) {
			NaviLatLng start = new NaviLatLng(slat, slon);
			NaviLatLng end = new NaviLatLng(elat, elon);

			startPoints.add(start);
			endPoints.add(end);

			LatLng cur = new LatLng(slat, slon);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(cur));
			// After centring on the start point, a second camera update sets zoom level 18.
			aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		}

		if (!GpsUtils.isGpsEnabled(RouteUI.this)) {
			GpsUtils.showGpsDialog(RouteUI.this);
		}

		// Runs even when the check above failed, so the request may go out with empty lists. A
		// false return only shows a toast.
		if (!navi.calculateDriveRoute(startPoints, endPoints, null,
				AMapNavi.DrivingDefault)) {
			showToast("路线计算失败,检查参数情况");
		}

		naviButton = (Button) findViewById(R.id.route_navi_cancel);
		// Both buttons are made visible here, and their listeners receive this activity.
		naviButton.setVisibility(View.VISIBLE);
		naviButton.setOnClickListener(new RouteCancelListener(this));

		naviFlagButton = (Button) findViewById(R.id.route_navi_flag);
		naviFlagButton.setVisibility(View.VISIBLE);
		naviFlagButton.setOnClickListener(new RouteStartListener(this));

		findViewById(R.id.push_back).setOnClickListener(
				new RouteCloseListener(this));
	}

	@Override
	public void onDestroy() {
		// The map view is destroyed after super.onDestroy here. Then this activity is unregistered
		// from the shared AMapNavi and the timer is cancelled.
		super.onDestroy();
		mapview.onDestroy();
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		timer.cancel();
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onPause() {
		super.onPause();
		mapview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapview.onResume();
	}

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);

}
