/*
 * Lists the car entries whose parent_id equals the p_id intent extra, reading them from a local
 * SQLite database, under the title passed as the name extra. onCreate runs the query on the
 * calling thread, copies the first three columns of each row into a CarsSQLMode in carsItems,
 * closes the cursor and the helper, then attaches CarsSelectAdapter and an item click listener.
 */
package com.caldevo.mi.msg;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.cache.CarsDbHelper;
import com.caldevo.model.CarsSQLMode;

import java.util.ArrayList;

public class CarsSelectListUI extends Activity {
	
	private ListView listView;
	private CarsSelectAdapter adapter;

	private int parentId;
	private String title;
	
	private CarsDbHelper dbHelper;
	
	 ArrayList<CarsSQLMode> carsItems = new ArrayList<CarsSQLMode>();
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cars_select_list);
		
		// When p_id is missing, the default is the field's current value, 0, so only rows with
		// parent_id 0 are listed.
		parentId = getIntent().getIntExtra("p_id", parentId)  ;
		title =getIntent().getStringExtra("name");
		
		listView = (ListView) findViewById(R.id.carListview);
		
		((TextView) findViewById(R.id.myactionbar_title)).setText(title);
		findViewById(R.id.myactionbar_btn_back).setOnClickListener(
				new CarsSelectCloseListener(this));		
		//获取数据库数据
	    Integer parent_id=parentId;
		dbHelper = new CarsDbHelper(this);
		dbHelper.openDatabase();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// parent_id is an Integer, so the concatenated SQL is plain digits, e.g. "select * from
		// cars  where parent_id =12".
		Cursor c = database.rawQuery("select * from cars  where parent_id =" + parent_id,
				null);
		// Columns are read by position: 0 as an int id, 1 as a name, 2 as a logo string, so the
		// table's column order must match.
		while (c.moveToNext()) {
			int makeId = c.getInt(0);
			String makeName = c.getString(1);
			String brand_logo = c.getString(2);
			
			CarsSQLMode carsMode = new CarsSQLMode(makeId, makeName,
					brand_logo);
			carsItems.add(carsMode);
		}
		// The cursor and helper are closed before the adapter is built; carsItems already holds
		// every row by then.
		c.close();
		dbHelper.close();
		adapter = new CarsSelectAdapter(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CarsSelectItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
