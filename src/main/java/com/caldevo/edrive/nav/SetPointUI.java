/*
 * Lets the user pick a route point and returns it to the caller as a result intent with title, lat
 * and lon extras. Map picking and keyword search run as sub-screens, and their RESULT_OK intents
 * are passed straight through. The current location comes from network positioning started in
 * onCreate, and history entries come from the route point store. Positioning stops in onPause, and
 * the first located city fills the city box if it is empty.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.MapsInitializer;
import com.caldevo.edrive.cache.PoiItem2;
import com.caldevo.edrive.cache.RoutePointDao;
import com.caldevo.mi.TitleBarActivity;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.widgets.InerListView;

import java.util.ArrayList;

public class SetPointUI extends TitleBarActivity implements OnClickListener,AMapLocationListener{
	private Button searchButton;//点图
	private Button routeButton;//关键字|城市搜索
	private Button locateButton;//当前位置
	private Button historyButton;//搜索历史
	
	private EditText cityInput;//城市
	private EditText keywordInput;//关键字搜索词

	private double latitude;  //当前位置纬度
	private double longitude; //当前位置经度
	private LocationManagerProxy locationManager; //定位管理器
	
	private InerListView resultList;//结果数据列表
	private SetPointAdapter adapter;//适配器
	/**
	 * Request codes 100 and 200 tell the two sub-screens' results apart; onActivityResult compares
	 * against the same literal values.
	 */
	private final int mapRequestCode=100;//地图取点
	private final int searchRequestCode=200;//搜索	
	
		
	/**
	 * Bound to SetPointAdapter, which reads this field on each call, so assigning a new list and
	 * then calling notifyDataSetChanged refreshes the view.
	 */
	ArrayList<PoiItem2> historyItems=new ArrayList<PoiItem2>();
	        
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from either sub-screen is passed on unchanged and this screen closes; a
		// cancelled result keeps the user here.
		if(requestCode==100&&resultCode== Activity.RESULT_OK){
			setResult(Activity.RESULT_OK,data);
			finish();
		}
		else if(requestCode==200&&resultCode== Activity.RESULT_OK){
			setResult(Activity.RESULT_OK,data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

		
	
	@Override
	public void onClick(View v) {
		if(v.getId()==searchButton.getId()){
			Intent intent = new Intent(this, MapClickUI.class);
			intent.putExtra("title", getIntent().getStringExtra("title"));
			startActivityForResult(intent, mapRequestCode);
		}
		else if(v.getId()==routeButton.getId()){
			// Both city and keyword must be non-empty before the keyword search screen opens.
			if (!TextUtils.isEmpty(cityInput.getText())&&!TextUtils.isEmpty(keywordInput.getText())) {
				Intent intent = new Intent(this, PoiKeywordSearchUI.class);
				intent.putExtra("city", cityInput.getText().toString());
				intent.putExtra("key", keywordInput.getText().toString());
				intent.putExtra("title", getIntent().getStringExtra("title"));
				startActivityForResult(intent, searchRequestCode);
				}
			else{
				DialogHelper.showAlertDialog(this, "请输入搜索关键字和城市");
			}
		}
		else if(v.getId()==locateButton.getId()){
			// A latitude or longitude still at 0 is read as no fix yet, since onLocationChanged
			// sets both only on a successful fix.
			if(latitude!=0&&longitude!=0){
				Intent intent =new Intent();
				intent.putExtra("title", "我的当前位置");
				intent.putExtra("lat", latitude);
				intent.putExtra("lon", longitude);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
			else{				
				DialogHelper.showAlertDialog(this, "未获取到您的当前位置");
			}
			
		}
		else if(v.getId()==historyButton.getId()){
			// Clears the stored route points and reloads the list from the store, so the rows show
			// what the store now holds.
			RoutePointDao.getInstance(this).clear();
			historyItems=RoutePointDao.getInstance(this).loadAll();
			adapter.notifyDataSetChanged();
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-empty offline map directory is handed to the map SDK before the layout is set; an
		// empty one leaves the SDK default in place.
		String fileName = OfflineMapStorage.getOfflineMapDir();
		if (!TextUtils.isEmpty(fileName)) {
			MapsInitializer.sdcardDir = fileName;
		}

		setContentView(R.layout.setpoint_ui);

		searchButton = (Button) this.findViewById(R.id.routePointEntry);
		searchButton.setOnClickListener(this);
		routeButton = (Button) this.findViewById(R.id.keywordSearchButton);
		routeButton.setOnClickListener(this);
		locateButton = (Button) this.findViewById(R.id.locateEntry);
		locateButton.setOnClickListener(this);
		historyButton= (Button) this.findViewById(R.id.clessButton);
		historyButton.setOnClickListener(this);
		
		cityInput = (EditText) this.findViewById(R.id.searchCityText);
		keywordInput = (EditText) this.findViewById(R.id.searchKeyText);

		//设置标题
		setTitle(getIntent().getStringExtra("title"));
		
		//初始化定位控件
		locationManager = LocationManagerProxy.getInstance(this);
		// Uses network positioning only, with a minimum interval of 60 * 1000 ms and a minimum
		// distance of 15; GPS is switched off next.
		locationManager.requestLocationData(
				LocationProviderProxy.AMapNetwork, 60 * 1000, 15, this);
        //关闭gps
		locationManager.setGpsEnable(false);
		
		//数据列表
		resultList =(InerListView) this.findViewById(R.id.resultList);
		resultList.setOnItemClickListener(new SetPointItemClickListener(this));
		adapter=new SetPointAdapter(this,this);
		resultList.setAdapter(adapter);
		
		//历史记录
		historyItems=RoutePointDao.getInstance(this).loadAll();
		if(historyItems!=null&&historyItems.size()>0){
			historyButton.setVisibility(View.VISIBLE);
		}
		else{
			historyButton.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
				
	}
	

	//定位回调
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only a non-null fix with error code 0 updates the city or the coordinates.
		if (location != null&&location.getAMapException().getErrorCode() == 0) {
			// The first fix that has a city fills an empty city box and stops further updates;
			// that fix's coordinates are still stored below.
			if(TextUtils.isEmpty(cityInput.getText())&&location.getCity()!=null&&!TextUtils.isEmpty(location.getCity())){
				cityInput.setText(location.getCity());
				if (locationManager != null) {
					locationManager.removeUpdates(this);
			    }				
			}
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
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
	public void onLocationChanged(Location location) {

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Updates are removed and the manager is destroyed and set to null; it is created only in
		// onCreate, so positioning does not resume after a pause.
		if (locationManager != null) {
		    locationManager.removeUpdates(this);
		    locationManager.destroy();
		}
		locationManager = null;
	}

}
