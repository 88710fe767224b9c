/*
 * Decodes a ContentListResult, picks one entry at random and branches on its type. Type 0 goes on
 * to VoiceLaunchFmService.requestAudioList. Type 3, other types, an empty list and parse failures
 * each end in a NavNotifier prompt.
 */
package com.caldevo.mi.services;

import com.caldevo.edrive.model.ContentListResult;
import com.caldevo.edrive.model.ContentListResultItem;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class ContentListHandler extends com.b.a.a.h {
	
	final VoiceLaunchFmService service;
	
	ContentListHandler(VoiceLaunchFmService service) {
		this.service = service;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
	}

	@Override
	public final void a(byte[] content) {
		final String contentString = new String(content);
		final Gson gson = new Gson();
		ContentListResult jsonResult = null;
		try {
			jsonResult = gson.fromJson(contentString, ContentListResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
			return;
		}
		if (jsonResult == null) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
		} else {
			if (jsonResult.getResult().getList() != null && jsonResult.getResult().getList().size() > 0) {
				final int max = jsonResult.getResult().getList().size() - 1;
				final int min = 0;
				// Gives a uniform index in range: for a list of 4, max is 3, Math.random() * 4
				// lies in [0, 4), and the int cast truncates it to 0..3.
				final int s = (int) (Math.random() * (max - min + 1) + min);
				final ContentListResultItem calendarItem = jsonResult.getResult().getList().get(s);
				// Only type 0 continues the search; type 3 gets its own not-found prompt, and
				// every other type gets the generic one.
				if (calendarItem.getType() == 0) {
					VoiceLaunchFmService.requestAudioList(service, calendarItem);
				} else if (calendarItem.getType() == 3) {
					NavNotifier.getInstance(service).prompt("没找到您喜欢的电台，请您手工选择");
				} else {
					NavNotifier.getInstance(service).prompt("没找到您喜欢的内容，请您手工选择");
				}
			} else {
				NavNotifier.getInstance(service).prompt("没找到您喜欢的内容，请您手工选择");
			}
		}
	}

}
