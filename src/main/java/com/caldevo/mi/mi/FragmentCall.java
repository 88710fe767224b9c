/*
 * Hosts a map screen with a pulsing call button. onCreate restores the destination city from
 * UserDataStore, defaulting to 深圳, then starts the button animation, binds the background player
 * service and requests network location fixes. The first successful fix centres the map and stops
 * location updates. Pressing call ends the animation, stops any playing audio through the bound
 * player and opens CallToUI with the member id and destination city. A city picked elsewhere comes
 * back through onActivityResult, and onDestroy cancels requests, tears down location and map, and
 * unbinds the service.
 */
package com.caldevo.mi.mi;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.caldevo.edrive.fm.IPlayer;
import com.caldevo.edrive.fm.PlayerService;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.voip.CallToUI;

public class FragmentCall extends Activity implements View.OnClickListener, AMapLocationListener {

	private ImageView callButton;
	private ImageView backButton;

	private TextView cityText;
	private MapView mapView;
	private AMap aMap;
	private LocationManagerProxy locationManager;
	/** 进度条 **/
	private ProgressDialog progressDialog;
	private AnimatorSet pulseAnimator;
	private LinearLayout bottomLayout;
	/**
	 * Destination city: starts as 深圳 and is replaced by the stored "gocity" value or by an
	 * activity result.
	 */
	private String cityName = "深圳";
	
	/**
	 * onActivityResult reads only results carrying this code (100).
	 */
	private final int requestCode = 100;
	/* 绑定后台播放服务 */
	private ServiceConnection connection = new ServiceBindingConnection(this);
	/**
	 * Bound player interface. It may be null, so onClick checks it before use, and a
	 * RemoteException from it is only logged.
	 */
	IPlayer player;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needs both the matching code and RESULT_OK; a cancelled pick leaves cityName and the
		// label unchanged.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			cityName = data.getStringExtra("city_name");
			cityText.setText("去  " + cityName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 响应呼叫按钮和返回按钮点击
	 * 
	 */
	@Override
	public void onClick(View v) {
		if (callButton.getId() == v.getId()) {
			// Stops the pulse animation on the call button before the call screen opens.
			pulseAnimator.end();
			if (player != null) {
				try {
					if (player.isPlaying()) {
						player.stop();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			Intent intent = new Intent(FragmentCall.this, CallToUI.class);
			intent.putExtra("member_id",
					UserDataStore.getString2(this, "member_id"));
			intent.putExtra("toCity", cityName);
			System.out.println("所在城市：" + cityName);
			startActivity(intent);
		}else if (backButton.getId() == v.getId()) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		callButton = (ImageView) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
				
		cityText = (TextView) findViewById(R.id.city_text);
		// An empty or missing "gocity" value falls back to 深圳.
		cityName = TextUtils.isEmpty(UserDataStore.getString2(this, "gocity"))?"深圳":UserDataStore.getString2(this, "gocity");
		cityText.setText(cityName+"");

		mapView = (MapView) findViewById(R.id.map);
		// MapView must receive onCreate with the saved state before getMap is used; its onDestroy
		// is called from this activity's onDestroy.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		progressDialog = DialogHelper.createProgressDialog(this, "正在请求");
		
		// 获取动画控制器并设置目标动画
		pulseAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.animator.zoom_out);
		// 设置由哪一个视图来产生动画
		pulseAnimator.setTarget(callButton);
		 // 开始动画
		pulseAnimator.start();

		/* 绑定后台播放服务 */
		bindService(new Intent(this, PlayerService.class), connection, Service.BIND_AUTO_CREATE);
		
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Asks for network-only fixes at most every 60 * 1000 = 60000 ms with a minimum
			// distance of 10; GPS is then turned off.
			locationManager.requestLocationData(
					LocationProviderProxy.AMapNetwork, 60 * 1000, 10, this);
			locationManager.setGpsEnable(false);
		}
	}

	@Override
	public void onDestroy() {
		NetworkClient.cancelAll(this);
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
			locationManager = null;
		}
		mapView.onDestroy();
		unbindService(connection);
		super.onDestroy();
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

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only an error code of 0 counts as a fix. After the first one, updates are removed and
		// the manager is destroyed and nulled, so onDestroy skips it.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destroy();
			}
			locationManager = null;

			LatLng latlng = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Centres on the fix, then zooms to level 12 as a separate camera move.
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
		}
	}

}
