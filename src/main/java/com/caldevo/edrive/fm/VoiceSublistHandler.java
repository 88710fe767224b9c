/*
 * Handles the first voice step. It parses a SublistResult, finds the first detail whose name
 * contains VoiceLaunchUI.category, and hands that detail to VoiceLaunchUI.loadContentList. Parse
 * errors and HTTP failures show the generic message.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;
import com.caldevo.edrive.model.SublistResult;
import com.caldevo.edrive.model.SublistResultDetail;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class VoiceSublistHandler extends h {

	VoiceSublistHandler(VoiceLaunchUI voiceLaunchUI) {
		super();
		this.voiceLaunchUI = voiceLaunchUI;
	}

	final VoiceLaunchUI voiceLaunchUI;

	@Override
	public final void a(int statusCode, Throwable error) {
		// An HTTP failure shows the generic message.
		NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
	}

	@Override
	public final void a(byte[] responseBody) {
		String response = new String(responseBody);
		Gson gson = new Gson();
		SublistResult sublistResult = null;
		try {
			sublistResult = gson.fromJson(response, SublistResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
			return;
		}
		// A body that parses to null shows the generic message.
		if (sublistResult == null) {
			NavNotifier.getInstance(this.voiceLaunchUI).showMessage("出现未知错误，请您手工选择");
			return;
		} else {
			boolean found = false;
			// Only the first detail whose name contains category is loaded. The break stops
			// loadContentList from running twice when several names match. A null result, an empty
			// result and no match all show the no-content message.
			if (sublistResult.getResult() != null && sublistResult.getResult().size() > 0) {
				for (int i = 0; i < sublistResult.getResult().size(); i++) {
					SublistResultDetail sublistResultDetail = sublistResult.getResult().get(i);
					// The match is a substring test: a category of "news" matches a detail named
					// "local news"; a null category matches nothing.
					if (this.voiceLaunchUI.category != null && sublistResultDetail.getName().contains(this.voiceLaunchUI.category)) {
						VoiceLaunchUI.loadContentList(this.voiceLaunchUI, sublistResultDetail);
						found = true;
						break;
					}
				}
				if (found)
					return;
				else {
					NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的内容，请您手工选择");
					return;
				}
			} else {
				NavNotifier.getInstance(this.voiceLaunchUI).showMessage("没找到您喜欢的内容，请您手工选择");
				return;
			}
		}
	}
}
