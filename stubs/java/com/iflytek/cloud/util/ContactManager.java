// Stand-in for the iFlytek speech SDK's contact reader (com.iflytek.cloud.util.ContactManager): reads the display
// names of the device's contacts through the ContentResolver and hands them, one per line, to its listener on
// the main thread; changeFlag is true when the names differ from the previous query in this process.
package com.iflytek.cloud.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.LinkedHashSet;
import java.util.Set;

public class ContactManager {
	public interface ContactListener {
		void onContactQueryFinish(String contactInfos, boolean changeFlag);
	}

	private static String lastNames;

	private final Context context;
	private final ContactListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ContactManager(Context context, ContactListener listener) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.listener = listener;
	}

	public static ContactManager createManager(Context context, ContactListener listener) {
		return new ContactManager(context, listener);
	}

	public void asyncQueryAllContactsName() {
		mainHandler.post(() -> {
			String names = queryAllContactsName();
			boolean changed;
			synchronized (ContactManager.class) {
				changed = !names.equals(lastNames);
				lastNames = names;
			}
			if (listener != null) {
				listener.onContactQueryFinish(names, changed);
			}
		});
	}

	private String queryAllContactsName() {
		Set<String> names = new LinkedHashSet<String>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(0);
				if (name != null && name.trim().length() > 0) {
					names.add(name.trim());
				}
			}
		} catch (RuntimeException e) {
			// no contacts provider or no permission: no names
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name);
		}
		return sb.toString();
	}
}
