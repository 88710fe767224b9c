/*
 * Submits WzInputUI's car form. It first writes the form fields into UserDataStore, then validates
 * them by reading them back along with the stored car_name. Only when none of these is empty does
 * it build the request and send it through NetworkClient.getMobile, with WzInputResponseHandler
 * handling the reply. The stored id decides whether the car is added or updated.
 */
package com.caldevo.mi.mi;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

final class WzInputSubmitListener implements View.OnClickListener {
	final WzInputUI activity;

	WzInputSubmitListener(WzInputUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {

		// 默认车value
		UserDataStore.putString2(activity, "search_city_code",activity.searchCityCode);
		// These writes happen before validation, so even a rejected submit keeps the typed values,
		// and WzInputUI.onCreate shows them again on the next visit.
		UserDataStore.putString2(activity, "search_city_name",activity.cityNameText.getText().toString());
		UserDataStore.putString2(activity, "car_no",activity.carNoInput.getText().toString());
		// citySpinner's adapter is built from provinceNames, so the selected position indexes
		// straight into that array.
		UserDataStore.putString2(activity, "car_city",activity.provinceNames[activity.citySpinner.getSelectedItemPosition()]);
		UserDataStore.putString2(activity, "car_frame",activity.carFrameInput.getText().toString());
		UserDataStore.putString2(activity, "car_engine",activity.carEngineInput.getText().toString());
		
		//信息有误处理
		if(UserDataStore.getString2(activity, "car_name").equals("") || 
				UserDataStore.getString2(activity, "search_city_name").equals("") || 
				UserDataStore.getString2(activity, "car_no").equals("") ||
				UserDataStore.getString2(activity, "car_frame").equals("") || 
				UserDataStore.getString2(activity, "car_engine").equals("")){

			// car_name is never written by this listener and must already be stored. Until a car
			// has been chosen, a form with every text field filled still fails here.
			com.caldevo.mi.util.DialogHelper.showAlertDialog(activity, "信息有误，请验证后修改");
			return;
		}
		com.b.a.a.s p = new com.b.a.a.s();
		// An empty stored id adds a new car with add_member_carinfo; any other id updates that
		// record with set_member_carinfo.
		if (UserDataStore.getString2(activity, "id").equals(""))
			p.a("command", "add_member_carinfo");
		else {
			p.a("command", "set_member_carinfo");
			p.a("id", UserDataStore.getString2(activity, "id") + "");
		}
		p.a("member_id", UserDataStore.getString2(activity, "member_id"));
		p.a("sessionkey", UserDataStore.getString2(activity, "sessionKey"));
		p.a("car_id", UserDataStore.getString2(activity, "car_id"));
		p.a("car_name", UserDataStore.getString2(activity, "car_name"));
		p.a("brand_id", UserDataStore.getString2(activity, "brand_id"));
		p.a("brand_name", UserDataStore.getString2(activity, "brand_name"));
		p.a("car_image", UserDataStore.getString2(activity, "car_image"));
		p.a("search_city_code", UserDataStore.getString2(activity, "search_city_code"));
		p.a("search_city_name", UserDataStore.getString2(activity, "search_city_name"));
		// Sends the stored car_city when it reads back non-empty, and otherwise falls back to the
		// province selected in the spinner.
		if (!UserDataStore.getString2(activity, "car_city")
				.equals(""))
			p.a("car_city", UserDataStore.getString2(activity, "car_city"));
		else
			p.a("car_city", activity.provinceNames[activity.citySpinner.getSelectedItemPosition()]);
		// The car number, frame and engine are taken from the inputs directly, which is the same
		// text stored at the top of this method.
		p.a("car_no",activity.carNoInput.getText().toString());
		p.a("car_frame",activity.carFrameInput.getText().toString());
		p.a("car_engine",activity.carEngineInput.getText().toString());
		NetworkClient.getMobile(activity, "", p, new WzInputResponseHandler(activity));
	}
}
