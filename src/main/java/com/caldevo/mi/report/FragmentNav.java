/*
 * Shows an AMap map zoomed to level 18 that uses this fragment as its location source, and draws a
 * fading-in marker image over the map at the screen position of each fix. The map calls activate
 * and deactivate. activate builds one LocationManagerProxy, and onPause tears it down through
 * deactivate. Each successful fix goes to the map's listener for the built-in dot and is stored in
 * location. It then places markerView by top and left margins, and onCameraChangeFinish recomputes
 * these after every camera move. The MapView gets the fragment's lifecycle calls passed on to it.
 */
package com.caldevo.mi.report;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.caldevo.edrive.nav.OfflineMapStorage;
import com.caldevo.mi.R;

public class FragmentNav extends Fragment implements
		AMapLocationListener, OnCameraChangeListener,
		LocationSource {
	// 场景相关
	private AMap map;
	private MapView mapView;
	// 定位相关
	private OnLocationChangedListener changeListener;
	private LocationManagerProxy locationManager;  
	/**
	 * Last successful fix, or null before the first one. Both marker-placement paths read it.
	 */
	LatLng location;
	/**
	 * Marker image over the map. It stays null until the first fix after each view is created, and
	 * that fix builds it.
	 */
	ImageView markerView; 
	@Override
	public void activate(OnLocationChangedListener listener) {
		this.changeListener = listener;
		// The proxy is created only once per activation, so repeated activate calls do not
		// register duplicate location requests.
		if (this.locationManager == null) {

			this.locationManager = LocationManagerProxy.getInstance(getActivity());
			// Asks for updates at most every 60 * 1000 = 60000 ms and 10 metres apart, delivered
			// to this fragment's onLocationChanged.
			this.locationManager.requestLocationData(
				"lbs",
				60 * 1000, 10, this);
			// GPS is switched off, so fixes come only from the "lbs" network provider requested
			// above.
			locationManager.setGpsEnable(false);
		}
	}
	@Override
	public void deactivate() {
		this.changeListener = null;
		if (this.locationManager != null) {

			this.locationManager.removeUpdates(this);
			this.locationManager.destroy();
		}
		// Clearing the field lets the next activate build a fresh proxy instead of reusing the
		// destroyed one.
		this.locationManager = null;
	}
	
	@Override
	public void onCameraChange(CameraPosition arg0) {
		
	}
	@Override
	public void onCameraChangeFinish(CameraPosition position) {		
		// 尚未定位时没有可移动的标记
		if (location == null || markerView == null) {
			return;
		}
		// The projection turns the stored lat/lng into pixels for the current camera. The margins
		// put the marker's top-left corner there, not its centre. For example, a point of (300,
		// 500) puts the image 300 px from the left and 500 px from the top.
		Point point = map.getProjection().toScreenLocation(location);			
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(point.x, point.y, 0, 0);
		markerView.setLayoutParams(lp);		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity();
		// 设置离线地图路径
		String dir = OfflineMapStorage.getOfflineMapDir();
		if (!TextUtils.isEmpty(dir)) {
			// The offline map directory must be set here, before onCreateView creates the MapView.
			// An empty result keeps the library's default directory.
			MapsInitializer.sdcardDir = dir;
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_nav, container, false);

		mapView = (MapView) view.findViewById(R.id.sceneMapControl);
		mapView.onCreate(savedInstanceState);
		
		// Each new view has its own map, so camera, listener and location settings
		// are applied every time the view is created.
		map = mapView.getMap();
		markerView = null;
		// Zoom 18 is applied on every view creation, so a recreated view starts at that zoom
		// again.
		map.moveCamera(CameraUpdateFactory.zoomTo(18));
		map.setLocationSource(this);
		UiSettings  uiSettings = map.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(true);			
			
		map.setMyLocationEnabled(true);												
		map.setMyLocationType(1); 
		map.setOnCameraChangeListener(this);		
		map.getUiSettings().setZoomPosition(0);				
		
		return view;
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}


	@Override
	public void onLocationChanged(Location location) {
	}
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes arriving after deactivate has cleared the listener are ignored.
		if (changeListener != null && aLocation != null) {
			
			// Only error code 0 is treated as a usable fix. Any other code is logged and leaves
			// location and the marker unchanged.
			if (aLocation.getAMapException().getErrorCode() == 0) {
				changeListener.onLocationChanged(aLocation);// 显示系统小蓝点
			
				double dLat = aLocation.getLatitude();
				double dLon = aLocation.getLongitude();
				
				
				location = new LatLng(dLat,dLon);
				// After the first fix the existing marker is only moved. The early return keeps a
				// second overlay from being added to the map view.
				if (markerView != null) {
					onCameraChangeFinish(map.getCameraPosition());
					return;
				}
				
				Point point = map.getProjection().toScreenLocation(location);			
				// A full-size RelativeLayout is stacked on the MapView, so the marker's margins
				// are measured from the map's top-left corner.
				RelativeLayout layout = new RelativeLayout(getActivity());
				layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				
				markerView = new ImageView(getActivity());
				markerView.setImageResource(R.drawable.ic_marker);
				
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				lp.setMargins(point.x, point.y, 0, 0);
				markerView.setLayoutParams(lp);
				
				
				
				// The fade_in animator set is aimed at the new marker and started before the
				// marker is attached. Its cast assumes the resource's root is an animator set.
				AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(
							getActivity(), R.anim.fade_in);
				
				set.setTarget(markerView);
				set.start();
				layout.addView(markerView); 
				layout.requestLayout();
				mapView.addView(layout);								
			}
			else
			{
				//定位失败
				Log.e("AmapErr","Location ERR:" + aLocation.getAMapException().getErrorCode());
			}
		}
		
		
	}
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stopping location in onPause means no fixes arrive while paused, because deactivate
		// clears the listener and destroys the proxy.
		deactivate();
	}


	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();

	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}



}
