/*
 * Edits the user's vehicle record. onCreate fills the fields and the city code from UserDataStore
 * and selects the plate-prefix spinner entry equal to the stored "car_city". Results with request
 * code 201 come back to onActivityResult, which updates the model and city inputs and, for a city,
 * the rules for the engine and frame fields. submitCarInfo gathers every field into a
 * "set_license" request sent through NetworkClient.getMobile, and CarInfoSaveHandler takes the
 * reply.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldevo.mi.R;

public class CarInfoUI extends Activity {

	EditText carInfoInput;

	EditText cityInput;
	EditText carNoInput;
	EditText frameInput;
	EditText engineInput;
	private Button submitButton;
	Spinner carSpinner;
	ProgressDialog progressDialog;
	private String engineRequired;
	private String engineDigits;
	private String frameRequired;
	private String frameDigits;
	/**
	 * Starts empty and is replaced in onCreate by the stored "search_city_code", then after a city
	 * pick by the first part of the returned code string. submitCarInfo sends it as "city_code".
	 */
	String cityCode = "";
	private String carBrand = "";
	private String carSeries = "";
	/**
	 * The spinner's adapter is built on this array, so a spinner position indexes it directly and
	 * the order here is the order shown.
	 */
	String[] provinces = new String[] { "京", "津", "沪", "渝", "冀", "豫", "云",
			"辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
			"蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼" };

	/**
	 * Static and taking the screen, it reads the fields at call time. Session key and member id
	 * come from UserDataStore under "sessionKey" and "member_id". The prefix is
	 * provinces[position]: position 2, for example, sends "沪" as "car_no_city".
	 */
	static void submitCarInfo(CarInfoUI ui) {
		com.b.a.a.s params = new com.b.a.a.s();
		params.a("command", "set_license");
		params.a("sessionkey", com.caldevo.mi.util.UserDataStore.getString2(ui, "sessionKey"));
		params.a("member_id", com.caldevo.mi.util.UserDataStore.getString2(ui, "member_id"));
		params.a("car_info", ui.carInfoInput.getText().toString());
		params.a("car_no", ui.carNoInput.getText().toString());
		params.a("city_code", ui.cityCode);
		params.a("car_no_city", ui.provinces[ui.carSpinner.getSelectedItemPosition()]);
		params.a("car_frame", ui.frameInput.getText().toString());
		params.a("car_engine", ui.engineInput.getText().toString());
		com.caldevo.mi.util.NetworkClient.getMobile(ui, "", params, new CarInfoSaveHandler(ui));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 201 with RESULT_OK counts, and a null intent is ignored. Each extra is
		// applied only when present, so a result carrying only a model keeps the current city
		// rules.
		if (requestCode == 201 && resultCode == RESULT_OK) {
			if (data == null)
				return;
			if (data.getStringExtra("city_name") != null) {

				cityInput.setText(data.getStringExtra("city_name"));

			}
			if (data.getStringExtra("city_code") != null) {
				// The value must hold at least five comma-separated parts or the indexing below
				// throws: code, engine flag, engine digits, frame flag, frame digits. For example,
				// "110100,1,6,0,0" sets cityCode to 110100, shows the engine input with a hint for
				// the last 6 digits, and hides the frame input.
				String[] codeResult = data.getStringExtra("city_code").split(",");
				this.cityCode = codeResult[0];
				// Both inputs are cleared on each city change, so values typed under the previous
				// city's rules do not carry over.
				engineInput.setText("");
				frameInput.setText("");
				this.engineRequired = codeResult[1];
				this.engineDigits = codeResult[2];
				this.frameRequired = codeResult[3];
				this.frameDigits = codeResult[4];
				// A flag of "0" hides the field. A flag of "1" shows it, with a hint that asks for
				// the whole number when the digit count is "0" and for that many last digits
				// otherwise. Any other flag leaves visibility and hint as they were.
				if (this.engineRequired.equals("0")) {
					this.engineInput.setVisibility(View.GONE);
					this.engineInput.setHint("可不输入");
				} else if (this.engineRequired.equals("1")) {

						this.engineInput.setVisibility(View.VISIBLE);

					if (this.engineDigits.equals("0")) {
						this.engineInput.setHint("请输入全部发动机号");
					} else {
						this.engineInput.setHint("请输入发动机号后"
								+ this.engineDigits + "位");
					}
				}

				if (this.frameRequired.equals("0")) {
					this.frameInput.setVisibility(View.GONE);
					this.frameInput.setHint("可不输入");
				} else if (this.frameRequired.equals("1")) {

						this.frameInput.setVisibility(View.VISIBLE);

					if (this.frameDigits.equals("0")) {
						this.frameInput.setHint("请输入全部车架号");
					} else {
						this.frameInput.setHint("请输入车架号后"
								+ this.frameDigits + "位");
					}
				}

			}
			if (data.getStringExtra("car_brand") != null) {
				this.carBrand = data.getStringExtra("car_brand");
			}
			if (data.getStringExtra("car_series") != null) {
				this.carSeries = data.getStringExtra("car_series");
			}
			// The model text is rebuilt as brand_series whenever a brand is known; brand "A" with
			// no series yet gives "A_", since carSeries starts empty.
			if (!TextUtils.isEmpty(carBrand)) {
					carInfoInput.setText(carBrand +"_"+carSeries );
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.car_info);

		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new CarInfoBackListener(this));

		progressDialog = com.caldevo.mi.util.DialogHelper
				.createProgressDialog(
						this, "正在提交");
		this.carInfoInput = (EditText) this.findViewById(R.id.carInfoInput);
		this.cityInput = (EditText) this.findViewById(R.id.cityInput);
		this.carNoInput = (EditText) this.findViewById(R.id.carNoInput);
		this.frameInput = (EditText) this.findViewById(R.id.frameInput);
		this.engineInput = (EditText) this.findViewById(R.id.engineInput);

		this.carInfoInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"car_info"));
		this.cityInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"search_city_name"));
		this.carNoInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,

				"car_no"));
		this.frameInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"car_frame"));
		this.engineInput.setText(com.caldevo.mi.util.UserDataStore.getString2(this,
				"car_engine"));

		this.cityCode = com.caldevo.mi.util.UserDataStore.getString2(this,
				"search_city_code");
		submitButton = (Button) this.findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new CarInfoSaveListener(this));

		carInfoInput.setOnClickListener(new CarSelectClickListener(this));
		cityInput.setOnClickListener(new CitySelectClickListener(this));

		carSpinner = (Spinner) this.findViewById(R.id.carSpinner);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinces);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carSpinner.setAdapter(adapter);
		// Linear search for the stored prefix; with no match the spinner keeps its default first
		// item.
		String accountCarCity = com.caldevo.mi.util.UserDataStore.getString2(this, "car_city");
		int k = 0;
		for(String i:provinces){
			if(i.equals(accountCarCity)){
				carSpinner.setSelection(k, true);
				break;
			}
			k++;
		}

	}

	@Override
	protected void onDestroy() {
		com.caldevo.mi.util.NetworkClient.cancelAll(this);
		super.onDestroy();
	}
}
