/*
 * Handles the reply to a get_car_illegal request. A failure shows a timeout or network-error
 * toast. A body is parsed by Gson into CarSelectWZResult: result 1 opens WzSearchUI with the
 * violation list under "list", while -9, -10 and -1 each show their own toast.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.b.a.a.h;
import com.caldevo.mi.mi.WzSearchUI;
import com.caldevo.mi.util.ToastUtil;
import com.caldevo.model.CarSelectWZResult;
import com.caldevo.model.WZNewsModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

// 查询违章回调函数
final class IllegalQueryHandler extends h {
	final CarsNewsUI activity;

	IllegalQueryHandler(CarsNewsUI activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		// Any error other than a socket timeout, including a null error, gets the generic
		// network-error toast.
		if (error instanceof SocketTimeoutException) {
			ToastUtil.show(activity,
					"发送失败：服务器超时");
		} else {
			ToastUtil.show(
					activity, "发送失败：网络错误");
		}
	}

	@Override
	public final void a(byte[] responseBody) {
		Gson gson = new Gson();
		CarSelectWZResult resultData = null;
		try {
			resultData = gson.fromJson(new String(responseBody),
					CarSelectWZResult.class);
		} catch (JsonSyntaxException e) {
			ToastUtil.show(activity,
					"网络异常，请重试");
			return;
		}
		// Result codes other than 1, -9, -10 and -1 end without any feedback.
		if((resultData.getResult() == 1)){
			resultData.getIllegal_list();
			List<WZNewsModel> news = new ArrayList<WZNewsModel>(); 
			news = resultData.getIllegal_list();
			Intent intent = new Intent().setClass(activity, WzSearchUI.class);  
			Bundle bundle = new Bundle();
			// The cast passes only if the parsed list is an ArrayList, which is how Gson builds
			// List fields by default.
			bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) news);
			intent.putExtras(bundle);  
			activity.startActivity(intent); 
		}else if(resultData.getResult() == -9){
			ToastUtil.show(activity, "数据库异常");
		}else if(resultData.getResult() == -10){
			ToastUtil.show(activity, "参数非法");
		}else if(resultData.getResult() == -1){
			ToastUtil.show(activity, "您的行驶信息有误，无法为你查询违章信息，请去修改。");
		}
		
	}
};
