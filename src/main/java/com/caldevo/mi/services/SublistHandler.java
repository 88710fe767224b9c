/*
 * Decodes a SublistResult and searches it for the first detail whose name contains
 * service.category. It passes that detail to VoiceLaunchFmService.requestContentList. If there is
 * no match or the list is empty, it prompts not-found, and a parse failure prompts the error
 * message.
 */
package com.caldevo.mi.services;

import com.caldevo.edrive.model.SublistResult;
import com.caldevo.edrive.model.SublistResultDetail;
import com.caldevo.edrive.nav.NavNotifier;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class SublistHandler extends com.b.a.a.h {
	
	final VoiceLaunchFmService service;
	
	SublistHandler(VoiceLaunchFmService service) {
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
		SublistResult jsonResult = null;
		try {
			jsonResult = gson.fromJson(contentString, SublistResult.class);
		} catch (JsonSyntaxException e) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
			return;
		}
		if (jsonResult == null) {
			NavNotifier.getInstance(service).prompt("出现未知错误，请您手工选择");
		} else {
			boolean find = false;
			if (jsonResult.getResult() != null && jsonResult.getResult().size() > 0) {
				for (int i=0; i<jsonResult.getResult().size(); i++) {
					final SublistResultDetail detail = jsonResult.getResult().get(i);
					// This is a substring match, so a category "news" matches "Daily news". The
					// break ensures only the first match sends a request.
					if (detail.getName().contains(service.category)) {
						VoiceLaunchFmService.requestContentList(service, detail);
						find = true;
						break;
					}
				}
				// Both the no-match loop and the empty list fall through to the single not-found
				// prompt below.
				if (find)
					return;
			}
			NavNotifier.getInstance(service).prompt("没找到您喜欢的内容，请您手工选择");
		}
	}

}
