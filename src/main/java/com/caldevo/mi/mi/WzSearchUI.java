/*
 * Displays the WZNewsModel results handed over in the starting Intent, under the stored car
 * number. onCreate reads the Parcelable list "list" from the extras and gives it to
 * WzSearchAdapter for wz_listView. The back layout is wired to WzSearchBackListener.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.UserDataStore;
import com.caldevo.model.WZNewsModel;

import java.util.List;

public class WzSearchUI extends Activity{
	private TextView carNoText;
	private ListView listView;
	private LinearLayout backLayout;
	private WzSearchAdapter adapter;
	private List<WZNewsModel> wzList;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wz_search);
		backLayout = (LinearLayout)findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new WzSearchBackListener(this));
		carNoText = (TextView)findViewById(R.id.carno_text);
		carNoText.setText(UserDataStore.getString2(this, "car_no"));
		
		//得到查询返回结果
		wzList = this.getIntent().getExtras().getParcelableArrayList("list");
		listView = (ListView)findViewById(R.id.wz_listView);
		//设置适配器
		adapter = new WzSearchAdapter(this, this, wzList);
		listView.setAdapter(adapter);
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
