/*
 * Lets the user pick a destination on a map and plan a drive route to it. A location fix fills
 * startPoints. Keyword search and input tips show places, and tapping the map reverse-geocodes the
 * point into a marker whose info window records its title in addressExtras. calculateRoute plans
 * with the chosen strategy. onCalculateRouteSuccess draws the route, sets routeReady, starts timer
 * and stores the destination under endc, endx and endy, and startNavi opens NavUI only once
 * routeReady is true.
 */
package com.caldevo.edrive.nav;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.caldevo.edrive.R;
import com.caldevo.edrive.gps.GpsUtils;
import com.caldevo.mi.util.SharePopupWindow;
import com.caldevo.mi.util.UserDataStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddMapAddressUI extends Activity implements TextWatcher, View.OnClickListener, AMapLocationListener,
        InfoWindowAdapter, OnMapClickListener, LocationSource, AMapNaviListener, OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener {
    Button confirmButton;
    private TextView endAddressView;
    SharePopupWindow popupHelper;
    TextView strategyView;
    private ImageView locateButton;
    private AMap aMap;
    private MapView mapView;
    AMapNavi naviEngine;
    private GeocodeSearch geocodeSearch;
    private OnLocationChangedListener locationListener;
    /**
     * Holds the picked destination under the keys endc, endx and endy; getInfoWindow writes endc,
     * and onCalculateRouteSuccess copies all three into UserDataStore when the map is not empty.
     */
    Map<String, String> addressExtras;
    private RouteOverLay routeOverlay;
    AutoCompleteTextView searchInput;
    private ImageView searchButton;
    private ImageView historyButton;
    private LocationManagerProxy locationManager;
    /**
     * Replaced in onCreate by the stored gocity value whenever that value is non-empty.
     */
    String defaultCity = "深圳";
    /**
     * Route start, reset to a single point on each accepted location fix; endPoints is handed to
     * calculateDriveRoute as it stands.
     */
    ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    ArrayList<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Becomes true only in onCalculateRouteSuccess with a non-null path, and false on route
     * failure; startNavi refuses to open NavUI while it is false.
     */
    boolean routeReady = false;
    private String searchCity = "";
    /**
     * Never reassigned in this class, so every POI search asks for page 0 with 10 results per
     * page.
     */
    private int pageNum = 0;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    /**
     * Latest search query; onPoiSearched compares each result against it to recognise the current
     * search.
     */
    private PoiSearch.Query poiQuery;
    /**
     * Started each time a route is drawn in onCalculateRouteSuccess.
     */
    private CountDownTimer timer = new AddMapStartTimer(this);


    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * With a planned route, opens NavUI with flag false, and FLAG_ACTIVITY_REORDER_TO_FRONT brings
     * an existing NavUI instance in the task forward instead of stacking another; without one it
     * only shows a toast.
     */
    void startNavi() {
        if (routeReady) {
            Intent intent = new Intent(this, NavUI.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("flag", false);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            showToast("请先进行相对应的路径规划，再进行导航");
        }
    }

    // Picks the driving strategy from the selected strategy label and plans the route
    void calculateRoute() {
        // Labels are tested by substring in this order, so the first match wins; a label matching
        // none falls back to DrivingDefault.
        String strategy = strategyView.getText().toString();
        int strategyFlag;
        if (strategy.contains("速度优先")) {
            strategyFlag = AMapNavi.DrivingDefault;
        } else if (strategy.contains("花费最少")) {
            strategyFlag = AMapNavi.DrivingSaveMoney;
        } else if (strategy.contains("距离最短")) {
            strategyFlag = AMapNavi.DrivingShortDistance;
        } else if (strategy.contains("不走高速")) {
            strategyFlag = AMapNavi.DrivingNoExpressways;
        } else if (strategy.contains("时间最短且躲避拥堵")) {
            strategyFlag = AMapNavi.DrivingFastestTime;
        } else if (strategy.contains("不走收费道路且躲避拥堵")) {
            strategyFlag = AMapNavi.DrivingAvoidCongestion;
        } else {
            strategyFlag = AMapNavi.DrivingDefault;
        }
        // Null means no way points. A false return only shows a toast and leaves routeReady as it
        // was; otherwise the outcome arrives later through onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        if (!naviEngine.calculateDriveRoute(startPoints, endPoints, null, strategyFlag)) {
            showToast("路线计算失败,检查参数情况");
        }
    }

    /**
     * Called by the map because this activity is its LocationSource; keeps the listener that draws
     * the location dot. The 5-second, 1-metre request is made only if locationManager is still
     * null, that is, when onCreate's block has not created it yet or deactivate has cleared it.
     */
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData("lbs", 5000, 1, this);
            locationManager.setGpsEnable(false);
        }
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
    }

    /**
     * Stops and destroys the location proxy and nulls it, so the next activate or onCreate check
     * builds a fresh one; a second call only clears the fields again.
     */
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Builds the bubble for the marker placed by onRegeocodeSearched. Each build records the
     * marker title as endc, so the last bubble shown decides the destination name, and its button
     * hands the marker to AddMapMarkerClickListener.
     */
    public View getInfoWindow(final Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.infowindow_route_end, mapView, false);
        TextView infoView = (TextView) view.findViewById(R.id.end_point_label);
        infoView.setText(marker.getTitle());
        // Appending "" stores the text "null" if the marker has no title.
        addressExtras.put("endc", marker.getTitle() + "");
        Button nextButton = (Button) view.findViewById(R.id.map_add_address_nav);
        nextButton.setOnClickListener(new AddMapMarkerClickListener(this,marker));
        return view;
    }

    public void onArriveDestination() {
    }

    public void onArrivedWayPoint(int i) {
    }

    /**
     * The engine's error code is shown as it is, and startNavi is blocked again.
     */
    public void onCalculateRouteFailure(int i) {
        showToast("路径规划出错" + i);
        routeReady = false;
    }

    public void onCalculateRouteSuccess() {
        AMapNaviPath path = naviEngine.getNaviPath();
        // A null path leaves the overlay, routeReady and timer untouched.
        if (path != null) {
            routeOverlay.setRouteInfo(path);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
            routeReady = true;
            timer.start();
            // Writes only when a destination was recorded; a key absent from the map is passed to
            // putString2 as null.
            if (!addressExtras.isEmpty()) {
                UserDataStore.putString2(this, "endc", addressExtras.get("endc"));
                UserDataStore.putString2(this, "endx", addressExtras.get("endx"));
                UserDataStore.putString2(this, "endy", addressExtras.get("endy"));

            }
            // Shows the stored endc, which is still the earlier destination when addressExtras was
            // empty.
            endAddressView.setText(UserDataStore.getString2(this, "endc"));
        }
    }

    public void onClick(View view) {
        // An empty box only gives a toast; otherwise a new Query and PoiSearch replace the old
        // ones, and onPoiSearched later matches results against this poiQuery.
        if (view.getId() == searchButton.getId()) {
            if (TextUtils.isEmpty(searchInput.getText())) {
                Toast.makeText(this, "请输入查询关键字", Toast.LENGTH_SHORT).show();
            } else {
                String keyword = searchInput.getText().toString();
                poiQuery = new PoiSearch.Query(keyword, "", searchCity);
                poiQuery.setPageSize(10);
                poiQuery.setPageNum(pageNum);
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The offline map directory is set before setContentView, so it is in place before the
        // MapView is inflated.
        String dir = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(dir)) {
            MapsInitializer.sdcardDir = dir;
        }
        setContentView(R.layout.map_navi_add_address);
        addressExtras = new HashMap<>();
        defaultCity = !TextUtils.isEmpty(UserDataStore.getString2(this,"gocity"))?UserDataStore.getString2(this,"gocity"):"深圳";
        locateButton = (ImageView) findViewById(R.id.map_add_address_locate);
        locateButton.setOnClickListener(new AddMapCallListener(this));
        endAddressView = (TextView) findViewById(R.id.map_add_address_enda);
        // With no stored destination, the fallback text is shown instead.
        if(!UserDataStore.getString2(this,"endc").isEmpty()){
            endAddressView.setText(UserDataStore.getString2(this,"endc"));
        }else{
            endAddressView.setText("无行驶记录");
        }

        historyButton = (ImageView) findViewById(R.id.addr_history_btn);
        historyButton.setOnClickListener(new AddMapCloseListener(this));

        // Only prompts; the activity goes on setting up either way.
        if(!GpsUtils.isGpsEnabled(this)){
            GpsUtils.showGpsDialog(this);
        }

        naviEngine = AMapNavi.getInstance(this);
        // Both this activity and the NavNotifier are registered as navi listeners; onDestroy
        // removes only this activity.
        naviEngine.setAMapNaviListener(this);

        NavNotifier notifier = NavNotifier.getInstance(this);
        notifier.init();
        naviEngine.setAMapNaviListener(notifier);
        mapView = (MapView) findViewById(R.id.map_add_address_preview);
        mapView.onCreate(savedInstanceState);

        // The map object is fetched once and reused for the camera, markers, overlays and
        // listeners below.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(3);
        aMap.getUiSettings().setZoomPosition(0);

        // One route overlay is created here and refilled on each successful route.
        routeOverlay = new RouteOverLay(aMap, null);
        // Whichever of this block and activate runs first creates the proxy; the other skips
        // because locationManager is no longer null.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationData("lbs", 10000, 10, this);// 移动间隔为10米，时间间隔为10000毫秒
            locationManager.setGpsEnable(false);
        }
        aMap.setOnMapClickListener(this);
        aMap.setInfoWindowAdapter(this);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        searchInput = (AutoCompleteTextView) findViewById(R.id.map_add_address_search);
        searchInput.addTextChangedListener(this);

        searchButton = (ImageView) findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);


        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        confirmButton = (Button) findViewById(R.id.map_add_address_confirm);
        confirmButton.setOnClickListener(new AddMapNavListener(this));

        // The popup gets a RouteStrategyListener, and tapping strategyView opens it, so the label
        // read by calculateRoute comes from there.
        popupHelper = new SharePopupWindow(this, new RouteStrategyListener(this));
        strategyView = (TextView) findViewById(R.id.map_add_address_rs);
        strategyView.setOnClickListener(new RouteStrategyPopupListener(this));

    }

    public void onDestroy() {
        super.onDestroy();
        // Only this activity's navi listener is removed; the NavNotifier registered in onCreate is
        // left in place.
        mapView.onDestroy();
        naviEngine.removeAMapNaviListener(this);
    }

    public void onEndEmulatorNavi() {
    }

    /**
     * Centres on the first address of a forward geocode, then zooms to 12; a non-zero code or an
     * empty list is ignored without a message.
     */
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (aMap != null) {
                    LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

                }

            }
        }
    }

    public void onGetNavigationText(int i, String s) {
    }

    public void onGpsOpenStatus(boolean flag) {
    }

    public void onInitNaviFailure() {
    }

    public void onInitNaviSuccess() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases location updates before finishing, and the key is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.deactivate();
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    public void onLocationChanged(Location location) {
    }

    /**
     * Only a fix with error code 0 is used. It feeds the map's location dot and stops further
     * updates, while locationManager stays non-null, so activate will not request again until
     * deactivate clears it. Unless latitude or longitude is exactly 0, the point becomes the only
     * entry of startPoints and the camera centres there.
     */
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation != null) {
            if (aLocation != null
                    && aLocation.getAMapException().getErrorCode() == 0) {

                locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
                double geoLat = aLocation.getLatitude();
                double geoLng = aLocation.getLongitude();


                if (locationManager != null) {
                    locationManager.removeUpdates(this);
                }
                if (geoLat != 0 && geoLng != 0) {
                    NaviLatLng latLng = new NaviLatLng(geoLat, geoLng);
                    startPoints.clear();
                    startPoints.add(latLng);
                    LatLng position = new LatLng(geoLat, geoLng);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
                }

            } else {
                // A failed fix is logged and toasted, and startPoints keeps its previous value.
                String errText = "Location ERR:" + aLocation.getAMapException().getErrorCode();
                Log.e("AmapErr", errText);
                Toast.makeText(this, "Location err" + aLocation.getAMapException().getErrorCode(), Toast.LENGTH_LONG).show();
            }

        }

    }

    public void onMapClick(LatLng latLng) {
        // A tap asks for the address within a 20-metre radius of the point in AMap coordinates;
        // onRegeocodeSearched then drops a marker there.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    public boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            // The matched item id finishes the activity, and the item is still passed to super.
            case 16908332:
                AddMapAddressUI.this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    public void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate nulls locationManager on each pause, so a later activate creates a new proxy.
        deactivate();
    }

    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {
    }

    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 0) {
            // 搜索poi的结果
            if (result != null && result.getQuery() != null) {
                // A result whose query differs from the current poiQuery is dropped, so a reply to
                // an earlier search cannot overwrite a newer one.
                if (result.getQuery().equals(poiQuery)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems.size() == 0) {
                        Toast.makeText(AddMapAddressUI.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    List<SuggestionCity> searchSuggestionCitys = poiResult.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing removes earlier markers, including a reverse-geocode marker,
                        // before the new overlay draws the results and zooms to fit them.
                        aMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (searchSuggestionCitys == null || searchSuggestionCitys.size() <= 0) {
                        Toast.makeText(AddMapAddressUI.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(AddMapAddressUI.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show();
            }
        } else if (rcode == 27) {
            // Besides 0, codes 27 and 32 get their own messages, and any other code is shown with
            // its number.
            Toast.makeText(AddMapAddressUI.this, "搜索失败,请检查网络连接！", Toast.LENGTH_LONG).show();
        } else if (rcode == 32) {
            Toast.makeText(AddMapAddressUI.this, "key验证无效！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AddMapAddressUI.this, "未知错误，请稍后重试!错误码为" + rcode, Toast.LENGTH_LONG).show();
        }
    }

    public void onProviderDisabled(String s) {
    }

    public void onProviderEnabled(String s) {
    }

    public void onReCalculateRouteForTrafficJam() {
    }

    public void onReCalculateRouteForYaw() {
    }

    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The map is cleared and one marker is placed at the queried point. Its title is
                // the first road name, or the formatted address if no roads came back, followed by
                // a suffix. showInfoWindow makes the map build the bubble through getInfoWindow,
                // which records that title as endc.
                aMap.clear();
                LatLng position = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                aMap.addMarker(new MarkerOptions()
                        .position(position)
                        .title(result.getRegeocodeAddress().getRoads().size() > 0 ? result.getRegeocodeAddress().getRoads().get(0).getName() + " 附近" : result.getRegeocodeAddress().getFormatAddress() + " 附近")).showInfoWindow();
            }
        } else if (rCode == 27) {
            Toast.makeText(AddMapAddressUI.this, "搜索失败,请检查网络连接！", Toast.LENGTH_LONG).show();
        } else if (rCode == 32) {
            Toast.makeText(AddMapAddressUI.this, "key验证无效！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AddMapAddressUI.this, "未知错误，请稍后重试!错误码为" + rCode, Toast.LENGTH_LONG).show();
        }
    }

    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public void onStartNavi(int i) {
    }

    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        // Every change sends a new input-tip request for the trimmed text, even when it is empty;
        // InputTipsListener receives the suggestions, and a failure to send is only printed.
        String newText = charSequence.toString().trim();
        Inputtips inputTips = new Inputtips(this, new InputTipsListener(this));
        try {
            inputTips.requestInputtips(newText, searchCity);
        } catch (AMapException e) {
            e.printStackTrace();
        }


    }

    public void onTrafficStatusUpdate() {
    }
}
