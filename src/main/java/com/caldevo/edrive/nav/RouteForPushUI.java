/*
 * Plans a driving route from the device's current network location to an end point given as string
 * extras, then offers to start navigation. onCreate shows a progress dialog, registers with the
 * AMapNavi singleton and requests location updates. The first successful fix in onLocationChanged
 * stops updates, builds the start and end points, and asks for a drive route. The result arrives
 * in onCalculateRouteSuccess or onCalculateRouteFailure, which close the dialog and set
 * routeReady. Success also draws the route, starts the timer and records the trip in RouteLineDao.
 * startNavi and startNaviWithFlag open NavUI only once routeReady is true.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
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
import com.caldevo.mi.util.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RouteForPushUI extends Activity implements
		AMapLocationListener, AMapNaviListener {

	private MapView mapView;
	private AMap aMap;
	private AMapNavi navi;
	private LocationManagerProxy locationManager;
	private RouteOverLay routeOverlay;
	private Button naviButton;
	private ProgressDialog progressDialog;

	/**
	 * These are single-entry lists for calculateDriveRoute, filled from the first usable location
	 * fix.
	 */
	private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Static, with the activity passed in. Once a route is ready it opens NavUI with flag false,
	 * brings an existing NavUI to the front instead of stacking a new one, and finishes this
	 * screen. Before that it only shows a toast.
	 */
	static void startNavi(RouteForPushUI ui) {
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
	 * Same as startNavi, except that the flag extra is true.
	 */
	static void startNaviWithFlag(RouteForPushUI ui) {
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
	 * Set to true only by a successful route calculation and back to false on failure. Both
	 * navigation launchers check it.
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
		// The dialog opened in onCreate is closed either here or on success.
		progressDialog.dismiss();
	}

	@Override
	public void onArrivedWayPoint(int wayID) {

	}

	CountDownTimer timer = new RouteForPushTimer(this);;

	@Override
	public void onCalculateRouteSuccess() {
		AMapNaviPath naviPath = navi.getNaviPath();
		// With no path, the progress dialog stays open and routeReady stays false.
		if (naviPath == null) {
			return;
		}
		progressDialog.dismiss();
		// 显示路径或开启导航
		routeOverlay.setRouteInfo(naviPath);
		routeOverlay.addToMap();
		routeOverlay.zoomToSpan();
		routeReady = true;

		timer.start();

		Intent intent = getIntent();
		// End coordinates are parsed from string extras, unlike RouteUI, which reads doubles. A
		// missing extra makes parseDouble throw.
		double elat = Double.parseDouble(intent.getStringExtra("elat"));
		double elon = Double.parseDouble(intent.getStringExtra("elon"));

		RouteLine route = new RouteLine();

		route.setTime(dateFormat.format(new Date()));
		// The start of the saved route comes from the fix stored in onLocationChanged, with the
		// road name as its label.
		route.setStartName(road);
		route.setStartLat(lat);
		route.setStartLon(lng);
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

		progressDialog = DialogHelper.createProgressDialog(this, "正在计算路径，请稍等");
		progressDialog.show();
		String pfileApth = OfflineMapStorage.getOfflineMapDir();
		if (!TextUtils.isEmpty(pfileApth)) {
			MapsInitializer.sdcardDir = pfileApth;
		}
		navi = AMapNavi.getInstance(this);
		navi.setAMapNaviListener(this);
		// NavNotifier is initialised and then registered on the same AMapNavi instance, after this
		// activity.
		NavNotifier notifier = NavNotifier.getInstance(this);
		notifier.init();
		navi.setAMapNaviListener(notifier);

		setContentView(R.layout.layout_route);
		mapView = (MapView) findViewById(R.id.route_map);
		// MapView needs the activity lifecycle forwarded: onCreate here, and onResume, onPause and
		// onDestroy in the matching overrides.
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();

		routeOverlay = new RouteOverLay(aMap, null);

		if (locationManager == null) {
			// Requests network-provider fixes at a 2000 ms / 10 m interval, with
			// setGpsEnable(false). The GPS check below only prompts the user.
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationData(
					LocationProviderProxy.AMapNetwork, 2000, 10, this);
			locationManager.setGpsEnable(false);
		}

		if (!GpsUtils.isGpsEnabled(RouteForPushUI.this)) {
			GpsUtils.showGpsDialog(RouteForPushUI.this);
		}

		naviButton = (Button) findViewById(R.id.route_navi_cancel);
		naviButton.setOnClickListener(new RouteForPushCancelListener(this));
		
		naviFlagButton = (Button) findViewById(R.id.route_navi_flag);
		naviFlagButton.setOnClickListener(new RouteForPushStartListener(this));
		
		findViewById(R.id.push_back).setOnClickListener(
				new RouteForPushCloseListener(this));
	}

	@Override
	public void onDestroy() {
		// Unregisters this activity from the shared AMapNavi, cancels the timer and destroys the
		// location manager. Setting the manager to null afterwards matches the null checks
		// elsewhere.
		mapView.onDestroy();
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		timer.cancel();
		if (locationManager != null) {
			locationManager.destroy();
		}
		locationManager = null;
		super.onDestroy();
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
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	private double lat;
	private double lng;
	private String road;
	/**
	 * Static formatter that stamps saved routes with the date only, with no time of day.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);

	@Override
	public void onLocationChanged(AMapLocation location) {

		if (location != null) {
			// Error code 0 marks a usable fix. Other codes are only logged, and updates keep
			// coming.
			if (location.getAMapException().getErrorCode() == 0) {
				lat = location.getLatitude();
				lng = location.getLongitude();
				road = location.getRoad();
				// Updates stop at the first fix with code 0, before the checks below. If any
				// coordinate then reads as zero, the method returns with no route request and the
				// dialog still showing.
				if (locationManager != null) {
					locationManager.removeUpdates(this);
				}

				Intent intent = getIntent();
				double elat = Double.parseDouble(intent.getStringExtra("elat"));
				double elon = Double.parseDouble(intent.getStringExtra("elon"));
				if (lat == 0 || lng == 0 || elat == 0 || elon == 0) {
					return;
				}
				NaviLatLng start = new NaviLatLng(lat, lng);
				NaviLatLng end = new NaviLatLng(elat, elon);

				startPoints.add(start);
				endPoints.add(end);

				LatLng cur = new LatLng(lat, lng);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(cur));

				// A false return only adds a toast and leaves the progress dialog open.
				if (!navi.calculateDriveRoute(startPoints, endPoints, null,
						AMapNavi.DrivingDefault)) {
					showToast("路线计算失败,检查参数情况");
				}
			} else {
				Log.e("AmapErr", "Location ERR:"
						+ location.getAMapException().getErrorCode());
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
