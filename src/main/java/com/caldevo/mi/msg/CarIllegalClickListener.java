/*
 * Handles a tap asking for the car's violations: when the stored car id and session key are both
 * present, it posts a get_car_illegal request carrying them, and IllegalQueryHandler handles the
 * reply.
 */
package com.caldevo.mi.msg;

import android.view.View;

import com.b.a.a.s;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.ToastUtil;
import com.caldevo.mi.util.UserDataStore;

//查看爱车违章
final class CarIllegalClickListener implements View.OnClickListener {
	final CarsNewsAdapter adapter;

	CarIllegalClickListener(CarsNewsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// If either stored value is empty, only the prompt to fill in the car details appears and
		// nothing is sent.
		if (UserDataStore.getString(adapter.activity, "id").equals("")
				|| UserDataStore.getString(adapter.activity, "sessionKey").equals("")
				|| UserDataStore.getString(adapter.activity, "id").equals("")) {
			ToastUtil.show(adapter.activity, "请先填写您的爱车信息");
		} else {
			s params = new s();
			params.a("command", "get_car_illegal");
			params.a("sessionkey",
					UserDataStore.getString(adapter.activity, "sessionKey"));
			params.a("member_cars_id",
					UserDataStore.getString(adapter.activity, "id"));
			NetworkClient.post(adapter.activity, "",
					params, new IllegalQueryHandler(adapter.activity));
		}
	}
};
