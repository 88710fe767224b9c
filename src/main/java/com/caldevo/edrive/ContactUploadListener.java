/*
 * Gets the contact query result and uploads it as the "contact" lexicon through the wake-up
 * recognizer, but only when changeFlag reports a change. The result goes to the activity's
 * lexiconListener.
 */
package com.caldevo.edrive;

import com.iflytek.cloud.util.ContactManager.ContactListener;

final class ContactUploadListener implements ContactListener {


	ContactUploadListener(EdriveMainUI activity) {
		this.activity = activity;
	}

	final EdriveMainUI activity;

	@Override
	public final void onContactQueryFinish(String contactInfos,
			boolean changeFlag) {
		if (changeFlag) {
			// 指定引擎类型
			activity.wakeupRecognizer.setParameter("engine_type",
					"cloud");
			// Both parameters are set before updateLexicon so the upload uses the cloud engine
			// with UTF-8 text.
			activity.wakeupRecognizer.setParameter(
					"text_encoding", "utf-8");

			activity.wakeupRecognizer.updateLexicon("contact",
					contactInfos, activity.lexiconListener);
		}
	}

}
