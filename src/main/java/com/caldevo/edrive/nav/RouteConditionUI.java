/*
 * Lets the user pick a start and an end point and hands them to route planning. Each set button
 * opens SetPointUI for a result. onActivityResult copies the returned title into the matching text
 * field, keeps the coordinates in fields, and stores the point through RoutePointDao. The route
 * button checks the pair, starts RouteUI with both names and coordinates, and then finishes. Saved
 * route history is loaded from RouteLineDao in onCreate, and the clear button can wipe it.
 */
package com.caldevo.edrive.nav;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.maps.MapsInitializer;
import com.caldevo.edrive.R;
import com.caldevo.edrive.cache.PoiItem2;
import com.caldevo.edrive.cache.RouteLine;
import com.caldevo.edrive.cache.RouteLineDao;
import com.caldevo.edrive.cache.RoutePointDao;
import com.caldevo.mi.TitleBarActivity;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.widgets.InerListView;

import java.util.ArrayList;

/**
 * Description:路线选择界面<br>
 */
public class RouteConditionUI extends TitleBarActivity implements
		OnClickListener {
	private Button startButton;
	private Button endButton;
	private Button routeButton;
	private Button clearButton;
	private EditText startInput;
	private EditText endInput;
	/**
	 * Coordinates stay 0.0 until a point is picked, and the route button treats any zero as not
	 * set.
	 */
	private double startLat;
	private double startLon;
	private double endLat;
	private double endLon;

	private InerListView historyList;
	private RouteConditionAdapter historyAdapter;

	/**
	 * The two request codes tell onActivityResult which text field and coordinate pair a
	 * SetPointUI result belongs to.
	 */
	private final int startRequestCode = 100;
	private final int endRequestCode = 200;

	ArrayList<RouteLine> records = new ArrayList<RouteLine>();

	/**
	 * Stores a picked point through the RoutePointDao singleton, so each successful pick is
	 * persisted even if no route is started.
	 */
	private void saveLocation(String title, double lat, double lon) {
		PoiItem2 poiItem2 = new PoiItem2(title, lat, lon);
		RoutePointDao.getInstance(this).save(poiItem2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick changes nothing, so earlier values remain. A missing lat or lon extra
		// reads as 0, and the route button later rejects it.
		if (resultCode == RESULT_OK) {
			if (requestCode == startRequestCode) {
				startInput.setText(data.getStringExtra("title"));
				startLat = data.getDoubleExtra("lat", 0);
				startLon = data.getDoubleExtra("lon", 0);
				saveLocation(data.getStringExtra("title"), startLat, startLon);

				String loc = "纬度" + data.getDoubleExtra("lat", 0) + "经度"
						+ data.getDoubleExtra("lon", 0);
			} else if (requestCode == endRequestCode) {
				endInput.setText(data.getStringExtra("title"));
				endLat = data.getDoubleExtra("lat", 0);
				endLon = data.getDoubleExtra("lon", 0);
				saveLocation(data.getStringExtra("title"), endLat, endLon);

				String loc = "纬度" + data.getDoubleExtra("lat", 0) + "经度"
						+ data.getDoubleExtra("lon", 0);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == startButton.getId()) {
			Intent intent = new Intent(this, SetPointUI.class);
			intent.putExtra("title", "设置起点");
			startActivityForResult(intent, startRequestCode);
		} else if (v.getId() == endButton.getId()) {
			Intent intent = new Intent(this, SetPointUI.class);
			intent.putExtra("title", "设置终点");
			startActivityForResult(intent, endRequestCode);
		} else if (v.getId() == routeButton.getId()) {
			// Compares the displayed names, not the coordinates, and ignores case. Two empty
			// fields also match, so this alert shows before the unset-point check when nothing has
			// been chosen.
			if (startInput.getText().toString()
					.equalsIgnoreCase(endInput.getText().toString())) {
				DialogHelper.showAlertDialog(this, "起止地点相同，需要我出手吗");
				return;
			}
			if (startLat == 0 || startLon == 0 || endLat == 0 || endLon == 0) {
				DialogHelper.showAlertDialog(this, "请设置导航的起止点");
				return;
			}
			// These extra keys, with coordinates as doubles, are the ones RouteUI reads. Finishing
			// removes this screen from the back stack.
			Intent intent = new Intent(this, RouteUI.class);
			intent.putExtra("sname", startInput.getText().toString());
			intent.putExtra("slat", startLat);
			intent.putExtra("slon", startLon);
			intent.putExtra("ename", endInput.getText().toString());
			intent.putExtra("elat", endLat);
			intent.putExtra("elon", endLon);
			startActivity(intent);
			finish();
		} else if (v.getId() == clearButton.getId()) {
			// Clears stored history, reloads records from the DAO, and only then notifies the
			// adapter.
			RouteLineDao.getInstance(this).clear();
			records = RouteLineDao.getInstance(this).loadAll();
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The offline map directory is assigned before setContentView inflates the map layout. A
		// null or empty path leaves the SDK default in place.
		String pfileApth = OfflineMapStorage.getOfflineMapDir();
		if (!TextUtils.isEmpty(pfileApth)) {
			MapsInitializer.sdcardDir = pfileApth;
		}
		setContentView(R.layout.layout_route_condition);

		startButton = (Button) findViewById(R.id.btn_set_start);
		startButton.setOnClickListener(this);
		endButton = (Button) findViewById(R.id.btn_set_end);
		endButton.setOnClickListener(this);
		routeButton = (Button) findViewById(R.id.btn_navi);
		routeButton.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.btn_record_clear);
		clearButton.setOnClickListener(this);
		startInput = (EditText) findViewById(R.id.et_start_init);
		endInput = (EditText) findViewById(R.id.et_end_init);

		historyList = (InerListView) findViewById(R.id.lv_history_route);
		historyList.setOnItemClickListener(new RouteConditionItemClickListener(
				this));
		historyAdapter = new RouteConditionAdapter(this, this);
		historyList.setAdapter(historyAdapter);
		records = RouteLineDao.getInstance(this).loadAll();
		// The clear button is shown only when history exists, and a null list from loadAll counts
		// as empty.
		if (records != null && records.size() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
		historyAdapter.notifyDataSetChanged();
	}

}
