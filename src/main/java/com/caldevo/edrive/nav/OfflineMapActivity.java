/*
 * Lists offline-map regions in an expandable list and keeps download state in step with the list.
 * The provinces list holds the group headers, and cityGroups maps each header position, as an
 * Integer key, to its child entries. Groups 0 to 2 are built here: overview, municipalities, and
 * Hong Kong/Macau. Each group from 3 on is a province whose first child is a whole-province entry,
 * followed by its cities. The list listeners record a selection in selectedGroup and
 * selectedChild. Download callbacks then update progress and the state of the selected entries,
 * and refresh the adapter.
 */
package com.caldevo.edrive.nav;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineMapActivity extends Activity implements
        OfflineMapDownloadListener {

    private MapView mapView;
    OfflineMapManager offlineMapManager = null;
    List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
    HashMap<Object, List<OfflineMapCity>> cityGroups = new HashMap<Object, List<OfflineMapCity>>();

    int selectedGroup = -1;
    int selectedChild = -1;
    boolean[] expandedGroups;
    boolean downloading = false;
    int progress;

    /**
     * Copies the province's name, size, completion code, state and URL into a city object, so a
     * whole province can be a row in a city list.
     */
    private static OfflineMapCity provinceToCity(OfflineMapProvince province) {
        OfflineMapCity city = new OfflineMapCity();
        city.setCity(province.getProvinceName());
        city.setSize(province.getSize());
        city.setCompleteCode(province.getcompleteCode());
        city.setState(province.getState());
        city.setUrl(province.getUrl());
        return city;
    }

    /**
     * In groups 0 to 2 only the selected row changes. In a province group child 0 is the
     * whole-province row, so selecting it changes every row. Example: group 5 with child 0 updates
     * all rows of group 5; group 5 with child 2 updates only that city. This relies on a selection
     * having been made before a download callback arrives.
     */
    private void setCityState(int state) {
        if (selectedGroup == 0 || selectedGroup == 1 || selectedGroup == 2) {
            // The int index is autoboxed to Integer, which matches the Integer keys used with put.
            cityGroups.get(selectedGroup).get(selectedChild).setState(state);
        } else {
            if (selectedChild == 0) {
                // all
                for (int i = 0; i < cityGroups.get(selectedGroup).size(); i++) {
                    cityGroups.get(selectedGroup).get(i).setState(state);
                }
            } else {
                cityGroups.get(selectedGroup).get(selectedChild).setState(state);
            }
        }
    }

    /**
     * Created while the object is built and attached to the list only once onCreate has filled the
     * data.
     */
    final ExpandableListAdapter adapter = new OfflineCityAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String offlinemap_folder = OfflineMapStorage.getOfflineMapDir();
        if (!TextUtils.isEmpty(offlinemap_folder)) {
            MapsInitializer.sdcardDir = offlinemap_folder;
        }
        setContentView(R.layout.offlinemap_titlebar);
        ((TextView) findViewById(R.id.title_text)).setText(getTitle());
        findViewById(R.id.back_button).setOnClickListener(
                new FinishClickListener(this));
        mapView = new MapView(this);
        // This activity receives the manager's download callbacks in onDownload.
        offlineMapManager = new OfflineMapManager(this, this);
        final ExpandableListView expandableListView;
        expandableListView = (ExpandableListView) findViewById(R.id.expandList);
        expandableListView.setGroupIndicator(null);

        provinces = offlineMapManager.getOfflineMapProvinceList();
        final List<OfflineMapProvince> removeProvinces = new ArrayList<OfflineMapProvince>();
        final List<OfflineMapCity> directCities = new ArrayList<OfflineMapCity>();
        final List<OfflineMapCity> hkmCities = new ArrayList<OfflineMapCity>();
        final List<OfflineMapCity> overviewCities = new ArrayList<OfflineMapCity>();
        // Province groups take keys from 3 on, leaving 0 to 2 for the three built groups.
        int groupKey = 3;
        for (int i = 0; i < provinces.size(); i++) {
            OfflineMapProvince province = provinces.get(i);
            List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
            OfflineMapCity city = provinceToCity(province);

            // A province with exactly one city is treated as a municipality. Its entry goes to
            // group 1 and it leaves the list.
            if (province.getCityList().size() == 1) { // 直辖市
                directCities.add(city);
                removeProvinces.add(province);
            } else {
                cities.add(city);
                cities.addAll(province.getCityList());
                // Keys follow the provinces that stay, from 3 on, which leaves 0 to 2 for the
                // groups built below.
                cityGroups.put(groupKey++, cities);
            }
        }
        // The three headers inserted at positions 0 to 2 line up with keys 0 to 2. After
        // removeAll, the remaining provinces sit at positions 3 on, in the same order as their
        // keys. Example: [A with 5 cities, B with 1, C with 3] gives keys A=3 and C=4, and the
        // headers [概要图, 直辖市, 港澳, A, C] put A at 3 and C at 4.
        OfflineMapProvince overviewProvince = new OfflineMapProvince();
        overviewProvince.setProvinceName("概要图");
        provinces.add(0, overviewProvince);
        OfflineMapProvince province = new OfflineMapProvince();
        province.setProvinceName("直辖市");
        provinces.add(1, province);
        OfflineMapProvince hkmOfflineMapProvince = new OfflineMapProvince();
        hkmOfflineMapProvince.setProvinceName("港澳");
        provinces.add(2, hkmOfflineMapProvince);

        provinces.removeAll(removeProvinces);

        // Every single-city province was already added to the municipalities group. Those whose
        // names contain Hong Kong or Macau are also added to group 2, and the national overview to
        // group 0.
        for (OfflineMapProvince p : removeProvinces) {
            if (p.getProvinceName().contains("香港")
                    || p.getProvinceName().contains("澳门")) {
                hkmCities.add(provinceToCity(p));
            } else if (p.getProvinceName().contains("全国概要图")) {
                overviewCities.add(provinceToCity(p));
            }
        }
        // 从直辖市分组中移除第5项起的三项
        try {
            // Each call removes whatever is now at index 4. If the list is too short, the
            // exception is caught and printed, and the list keeps any removals already made.
            directCities.remove(4);
            directCities.remove(4);
            directCities.remove(4);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        cityGroups.put(0, overviewCities);
        cityGroups.put(1, directCities);
        cityGroups.put(2, hkmCities);
        // One expanded flag per header, including the three built groups.
        expandedGroups = new boolean[provinces.size()];

        expandableListView.setAdapter(adapter);
        expandableListView
                .setOnGroupCollapseListener(new GroupCollapseListener(this));

        expandableListView
                .setOnGroupExpandListener(new GroupExpandListener(this));

        expandableListView
                .setOnChildClickListener(new ChildClickListener(this));

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Download work is stopped before the activity is torn down.
        offlineMapManager.stop();
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // Status 0 updates only the progress. Status 1 updates progress and sets state 1 on the
        // selection. Status 4 sets state 4. Any other status changes nothing, but the list is
        // still refreshed.
        switch (status) {
        case 0:
            progress = completeCode;
            break;
        case 1:
            progress = completeCode;
            setCityState(1);
            break;
        case 4:
            setCityState(4);
            break;
        default:
            break;
        }
        ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
    }
}
