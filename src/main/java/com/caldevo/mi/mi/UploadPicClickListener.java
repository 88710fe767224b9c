/*
 * Builds a post request from the stored member_id and sessionKey plus the chosen picture file. It
 * hands the request to NetworkClient.post with an empty path string, and UploadPicCallback
 * receives the reply.
 */
package com.caldevo.mi.mi;

import android.view.View;

import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.UserDataStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Sends the file at activity.picturePath with command "set_license_auto" plus member id and session
 * key.
 */
final class UploadPicClickListener implements View.OnClickListener {
	final UploadPicUI activity;

	UploadPicClickListener(UploadPicUI a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		com.b.a.a.s requestParams = new com.b.a.a.s();
		requestParams.a("command", "set_license_auto");
		requestParams.a("member_id",UserDataStore.getString2(activity, "member_id"));
		requestParams.a("sessionkey",UserDataStore.getString2(activity, "sessionKey"));
		
		File file = new File(activity.picturePath);
		// A FileNotFoundException is only printed, and the post below is still sent.
		try {
			requestParams.a("filename", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		NetworkClient.post(activity,"",requestParams,new UploadPicCallback(activity));
	}
}
