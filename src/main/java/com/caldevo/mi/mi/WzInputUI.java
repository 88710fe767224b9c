/*
 * Car information form. onCreate fills the fields from UserDataStore, wires the back, car-select,
 * city-select and submit listeners, and selects the stored province in citySpinner. The city and
 * car pickers return through onActivityResult under request codes 100 and 10001, which update the
 * shown text and searchCityCode. The package-private fields citySpinner, carNoInput,
 * carFrameInput, carEngineInput, cityNameText, searchCityCode and provinceNames are read by
 * WzInputSubmitListener when the form is submitted.
 */
package com.caldevo.mi.mi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

public class WzInputUI extends Activity{
	Spinner citySpinner;
	EditText carFrameInput,carEngineInput,carNoInput;
	TextView cityNameText;
	private LinearLayout cityLayout;
	private String cityPart1,cityPart2,cityPart3,cityPart4;
	/**
	 * Overwritten in onCreate with the stored search_city_code, and again by part 0 of a city_code
	 * returned from the city picker.
	 */
	String searchCityCode = "";
	private LinearLayout carSelectLayout;
	private TextView carNameText;
	private Button submitButton;
	ProgressDialog progressDialog;
	private String carBrand,carSeries;
	/**
	 * citySpinner's positions follow this array's order, and WzInputSubmitListener indexes it by
	 * the selected position to get car_city.
	 */
	String[] provinceNames = {"京","津","沪","渝","冀","豫","云","辽","黑","湘","皖","鲁","新","苏","浙","赣","鄂","桂","甘","晋","蒙","陕","吉","闽","贵","粤","青","藏","川","宁","琼"};
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//选择城市
		if(requestCode == 100 && resultCode == RESULT_OK){
			if(data.getStringExtra("city_name") != null){
				cityNameText.setText(data.getStringExtra("city_name"));
			}
			if(data.getStringExtra("city_code") != null){
				// city_code must hold at least five comma-separated parts. For "a,b,c,d,e",
				// searchCityCode becomes "a" and cityPart1 to cityPart4 get "b" to "e". Fewer
				// parts throw ArrayIndexOutOfBoundsException.
				String[] part = data.getStringExtra("city_code").split(",");
				searchCityCode = part[0];
				// Choosing a new city clears the frame and engine inputs.
				carEngineInput.setText("");
				carFrameInput.setText("");
				cityPart1 = part[1];
				cityPart2 = part[2];
				cityPart3 = part[3];
				cityPart4 = part[4];
			}
		}
		else if(requestCode == 202 && resultCode == RESULT_OK){
			// Request code 202 needs both car_brand and car_series. The label shows them run
			// together: brand "X" and series "Y" give "XY".
			if(data.getStringExtra("car_brand") != null && data.getStringExtra("car_series") != null){
				carNameText.setText(data.getStringExtra("car_brand")+data.getStringExtra("car_series"));
				carBrand = data.getStringExtra("car_brand");
				carSeries = data.getStringExtra("car_series");
			}
		}
		//选择车型
		else if(requestCode == 10001 && resultCode == RESULT_OK){
			// Nothing is read from the returned Intent for this code. The label is rebuilt from
			// car_name and brand_name in UserDataStore, so the car picker's choice must already be
			// stored there.
			carNameText.setText(UserDataStore.getString2(this, "car_name")+"  "+UserDataStore.getString2(this, "brand_name"));
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wz_input);
		
		progressDialog = DialogHelper.createProgressDialog(this, "正在提交");
		//返回
		findViewById(R.id.back).setOnClickListener(new WzInputBackListener(this));
		//选择车
		carSelectLayout = (LinearLayout)findViewById(R.id.layout_car_select);
		carSelectLayout.setOnClickListener(new CarSelectClickListener(this));
		carNameText = (TextView)findViewById(R.id.carname_text);
		//车牌号，车架，发动机输入框
		carNoInput = (EditText)findViewById(R.id.carno_input);
		carFrameInput = (EditText)findViewById(R.id.carframe);
		carEngineInput = (EditText)findViewById(R.id.carengine);
		//车被查询地
		cityLayout = (LinearLayout)findViewById(R.id.layout_city);
		cityNameText = (TextView)findViewById(R.id.cityName_text);
		//初始化文本框
		carNameText.setText(UserDataStore.getString2(this, "car_name")+"  "+UserDataStore.getString2(this, "brand_name"));
		cityNameText.setText(UserDataStore.getString2(this, "search_city_name"));
		carNoInput.setText(UserDataStore.getString2(this, "car_no"));
		carFrameInput.setText(UserDataStore.getString2(this, "car_frame"));
		carEngineInput.setText(UserDataStore.getString2(this, "car_engine"));
		
		// Loaded into searchCityCode so that a submit made without picking a city again still
		// stores and sends the earlier code.
		searchCityCode = UserDataStore.getString2(this, "search_city_code");
		
		citySpinner = (Spinner) findViewById(R.id.cityspinner);  
        
        submitButton = (Button)findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new WzInputSubmitListener(this));
        //选择城市
        cityLayout.setOnClickListener(new CitySelectClickListener(this));
        
        //省spinner
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceNames);  
        //为spinner设置样式  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        //为Spinner绑定adapter  
        citySpinner.setAdapter(adapter);
        // Selects the stored car_city in the spinner; for example, a stored "沪" matches index 2.
        // With no match, or an empty value, the spinner keeps its default first item "京".
        String carcity = UserDataStore.getString2(this, "car_city");
        int index = 0;
        for(String city : provinceNames){
        	if(city.equals(carcity)){
        		citySpinner.setSelection(index,true);
        		break;
        	}
        	index++;
        }
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		NetworkClient.cancelAll(this);
		super.onDestroy();
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item finishes the activity, but the call still falls through to super, and
		// super's return value is passed back.
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
}
