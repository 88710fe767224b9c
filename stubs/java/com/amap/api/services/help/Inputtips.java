// Plain stand-in for the AMap search SDK's input tips (com.amap.api.services.help.Inputtips): requestInputtips(text,
// city) suggests the places of the stand-in's place list (PlaceTable) whose name contains the text, in the city
// ("" for all), at most 10, and hands them to the listener on the main thread with result code 0. An empty text
// gets an empty list; no text at all (null) throws AMapException.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	private static final int MAX_TIPS = 10;

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tipList, int rCode);
	}

	private final Context context;
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null) {
			throw new AMapException("无效的参数 - IllegalArgumentException");
		}
		// Tips are built at once from the local place list and the context is never used; the
		// library's Inputtips fetches them from the AMap service over the network.
		final List<Tip> tips = new ArrayList<Tip>();
		String text = keyword.trim();
		if (text.length() > 0) {
			for (PlaceTable.Place p : PlaceTable.places()) {
				if (tips.size() < MAX_TIPS && p.name.contains(text) && p.city.matches(city)) {
					tips.add(new Tip(p.name, p.district, p.adCode));
				}
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetInputtips(tips, 0);
				}
			}
		});
	}
}
