/*
 * Searches points of interest by keyword and city, taken from the intent, and shows them in a
 * pull-to-refresh list. startSearch begins at page 0 with 10 results per page, and loadNextPage
 * asks the same search for the next page. onPoiSearched ignores answers to any query except the
 * current one. It then replaces or extends poiItems depending on appendResults. calculateRouteTo
 * asks the shared AMapNavi instance for a driving route from the current location in the intent to
 * a chosen item. It reports through routeListener, which onDestroy removes again.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.caldevo.mi.TitleBarActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PoiKeywordSearchUI extends TitleBarActivity implements
        OnPoiSearchListener {
    private String keyword = "";
    private String city = "";
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult lastResult;
    private PullToRefreshListView listView;
    private PoiItemAdapter adapter;
    private int pageIndex = 0;
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    boolean appendResults = false;
    boolean hasCurrentLocation = false;
    /**
     * The one route listener of this screen; onDestroy takes it off the navigation singleton.
     */
    final NaviListenerAdapter routeListener = new NaviListenerAdapter(this);

    /**
     * 计算从当前位置到所选POI的驾车路线
     */
    static void calculateRouteTo(PoiKeywordSearchUI ui, PoiItem item) {
        // The start point comes from the "curLat" and "curLng" extras and falls back to 0,0 when
        // they are missing.
        ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
        ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
        startPoints.add(new NaviLatLng(ui.getIntent().getDoubleExtra("curLat", 0),
                ui.getIntent().getDoubleExtra("curLng", 0)));
        endPoints.add(new NaviLatLng(item.getLatLonPoint().getLatitude(),
                item.getLatLonPoint().getLongitude()));
        AMapNavi aMapNavi = AMapNavi.getInstance(ui);
        aMapNavi.setAMapNaviListener(ui.routeListener);
        // Only a false return is handled here, as a toast; a request that is accepted reports
        // through routeListener.
        if (!aMapNavi.calculateDriveRoute(startPoints, endPoints, null,
                AMapNavi.DrivingDefault)) {
            Toast.makeText(ui, "路线计算失败,检查参数情况",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 搜索
     */
    protected final void startSearch() {
        // A new Query replaces the field, and onPoiSearched compares every answer against this
        // field.
        pageIndex = 0;
        // The empty second argument leaves the category unset, so only the keyword and city narrow
        // the search.
        PoiSearch.Query queryNew = new PoiSearch.Query(keyword, "", city);
        query = queryNew;
        query.setPageSize(10);
        query.setPageNum(pageIndex);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 加载下一页数据
     */
    public final void loadNextPage() {
        // Works only after a first search has produced a result. Example: with 3 pages and
        // pageIndex 1, 2 > 1, so page 2 is fetched. At pageIndex 2 the check fails and "no data"
        // is shown.
        if (query != null && poiSearch != null && lastResult != null) {
            if (lastResult.getPageCount() - 1 > pageIndex) {
                pageIndex++;
                query.setPageNum(pageIndex);
                // The same PoiSearch runs again with the page number changed on the shared query
                // object.
                poiSearch.searchPOIAsyn();
            } else {
                // No search is sent on this path, so the refresh indicator has to be closed here.
                listView.onRefreshComplete();
                Toast.makeText(this, "对不起，没有搜索到相关数据！",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of OK with request code 100 is passed back to the caller with the same data,
        // and this screen closes.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(offlinemap_folder)) {
            MapsInitializer.sdcardDir = offlinemap_folder;
        }
        setContentView(R.layout.poi_detail);
        keyword = getIntent().getStringExtra("key");
        city = getIntent().getStringExtra("city");
        double curLat = getIntent().getDoubleExtra("curLat", 0);
        // Only the latitude is checked: a latitude of exactly 0 counts as having no current
        // location.
        hasCurrentLocation = curLat != 0;
        setTitle(keyword);
        listView = (PullToRefreshListView) findViewById(R.id.listViewPoiDetail);
        listView.setOnItemClickListener(new PoiItemClickListener(this));
        listView.setOnRefreshListener(new PullToRefreshListener(this));
        adapter = new PoiItemAdapter(this, this);
        listView.getRefreshableView().setAdapter(adapter);
        listView.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        // Takes this screen's route listener off the navigation singleton, which outlives the
        // activity.
        AMapNavi.getInstance(this).removeAMapNaviListener(routeListener);
        super.onDestroy();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail,
            int resultCode) {// POI搜索回调
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {// POI搜索回调
        // Called before any check, so the indicator stops even for errors and for stale answers.
        listView.onRefreshComplete();
        if (resultCode == 0) {// 返回成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Answers to an older query are ignored, so they cannot overwrite newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    lastResult = result;
                    List<PoiItem> poiItemsPage = lastResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = lastResult
                            .getSearchSuggestionCitys();// 当搜索不到PoiItem数据时，会返回含有搜索关键字的城市信息
                    if (poiItemsPage != null && poiItemsPage.size() > 0) {
                        // When appending, the page joins the list already shown. Otherwise
                        // poiItems is made to refer to the page list itself.
                        if (appendResults) {
                            poiItems.addAll(poiItemsPage);
                        } else {
                            poiItems = poiItemsPage;
                        }
                        adapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                    } else {
                        Toast.makeText(this, "对不起，没有搜索到相关数据！",
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！",
                        Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == 27) {
            Toast.makeText(this, "搜索失败,请检查网络连接！", Toast.LENGTH_LONG).show();
        } else if (resultCode == 32) {
            Toast.makeText(this, "key验证无效！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "未知错误，请稍后重试!错误码为" + resultCode,
                    Toast.LENGTH_LONG).show();
        }
    }
}
