/*
 * Records the current network kind under the stored key network each time a connectivity broadcast
 * arrives, so other code can read it from storage. No usable network stores 0, Wi-Fi stores 1, and
 * a mobile network stores a code chosen from its radio subtype. Active networks that are neither
 * Wi-Fi nor mobile leave the stored value unchanged.
 */
package com.caldevo.edrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.caldevo.mi.BaseActivity;
import com.caldevo.mi.util.UserDataStore;

/**
 * 监听网络状态的广播接收器
 * 
 *
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	final BaseActivity networkManager;

	NetworkChangeReceiver(BaseActivity activity)
	{
		networkManager = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager cm = (ConnectivityManager) networkManager
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			// A missing or unavailable active network is stored as 0.
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				// Only the single active network is checked, so Wi-Fi gives 1 even when mobile
				// data is also on.
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					// Wi-Fi网络
					UserDataStore.putString(context, "network",
							"1");
				} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					// 手机网络
					switch (activeNetInfo.getSubtype()) {
					// GPRS, CDMA and EDGE share code 2.
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
						UserDataStore.putString(context,
								"network", "2");
						break;
					// The EVDO, UMTS and HSPA-family subtypes share code 3.
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
						UserDataStore.putString(context,
								"network", "3");
						break;
					// LTE alone gives code 4; for example, a phone on LTE with Wi-Fi off stores 4.
					case TelephonyManager.NETWORK_TYPE_LTE:
						UserDataStore.putString(context,
								"network", "4");
						break;
					// Any subtype not listed above stores -1.
					default:
						UserDataStore.putString(context,
								"network", "-1");
					}
				}
			} else {
				UserDataStore.putString(networkManager,
						"network", "0");
			}
		}
	}
}
