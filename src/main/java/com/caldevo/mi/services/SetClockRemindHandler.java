/*
 * Turns a RemindResult reply into device alarms. For each reminder it parses the time with
 * service.dateFormat and schedules a repeating wake-up broadcast carrying the reminder's id and
 * media URLs. It then starts downloads of the video, image and audio into a cache folder on
 * external storage. Null or malformed replies return silently, and a bad date skips only that one
 * reminder. Unlike the voice-launch handlers, this class shows no prompts and only logs errors.
 */
package com.caldevo.mi.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.caldevo.model.RemindItem;
import com.caldevo.model.RemindResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galnevo.download.FileDownloader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

final class SetClockRemindHandler extends com.b.a.a.h {
	
	final SetClockService service;
	
	SetClockRemindHandler(SetClockService service) {
		this.service = service;
	}

	@Override
	public final void a() {

	}

	@Override
	public final void a(int statusCode, Throwable error) {
		// Errors are only logged; no alarm is set and nothing is shown.
		error.printStackTrace();
	}

	@Override
	public final void a(byte[] content) {
		final String contentString = new String(content);
		final Gson gson = new Gson();
		RemindResult jsonResult = null;
		try {
			jsonResult = gson.fromJson(contentString, RemindResult.class);
			if (jsonResult == null)
				return;
		} catch (JsonSyntaxException e) {
			return;
		}
		
		AlarmManager am = null;
		// If no AlarmManager is returned, am stays null and the loop below is skipped entirely,
		// downloads included.
		Object obj= service.getSystemService(SetClockService.ALARM_SERVICE);  
		if (obj != null){
		    am=(AlarmManager)obj;  
		}
		
		final ArrayList<Map<String, RemindItem>> reminds = jsonResult.getReminds();
		if (reminds != null && reminds.size() > 0 && am != null) {
			for (int i=0; i<reminds.size(); i++) {
				// Each list entry is a map that holds its reminder under the "MemberTaskRemind"
				// key; any other keys are ignored.
				RemindItem remind = reminds.get(i).get("MemberTaskRemind");
				
				try {
					Date remindTime = service.dateFormat.parse(remind.getRemind_time());
					
					// One PendingIntent per reminder (its id as request code), so each keeps its own
					// alarm and extras; the package makes it reach push.TriggClockReceiver.
					Intent intent = new Intent("com.caldevo.remind.alarm").setPackage(service.getPackageName()); 
			        intent.putExtra("remindid", String.valueOf(remind.getId()));
			        intent.putExtra("picUrl", remind.getImage());
					intent.putExtra("audioUrl", remind.getAudio());
					intent.putExtra("videoPath", remind.getVideo());
					
					// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same id, so a
					// newer reply replaces that reminder's extras.
					PendingIntent pi = PendingIntent.getBroadcast(service, remind.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					
					if (pi != null) {
						// Fires first at the parsed time and then every 60 * 1000 ms (one minute)
						// until the alarm is cancelled.
						am.setRepeating(AlarmManager.RTC_WAKEUP, remindTime.getTime(), 60 * 1000, pi);
					}
					
					// Downloads run whether or not an alarm was set, and all three files go to the
					// same cache directory.
					if (remind.getVideo() != null && !TextUtils.isEmpty(remind.getVideo())) {
						FileDownloader.download(remind.getVideo(), Environment.getExternalStorageDirectory() + "/caldevo/mi/cache");
					}
					
					if (remind.getImage() != null && !TextUtils.isEmpty(remind.getImage())) {
						FileDownloader.download(remind.getImage(), Environment.getExternalStorageDirectory() + "/caldevo/mi/cache");
					}
					
					if (remind.getAudio() != null && !TextUtils.isEmpty(remind.getAudio())) {
						FileDownloader.download(remind.getAudio(), Environment.getExternalStorageDirectory() + "/caldevo/mi/cache");
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

}
