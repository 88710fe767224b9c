/*
 * Parses with one fixed pattern, then compares the year and day of year with the current clock to
 * choose the shortest pattern that still places the time.
 */
package com.caldevo.mi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a "yyyy-MM-dd HH:mm:ss" time to the minute: "HH:mm" today, "MM-dd HH:mm" this year, else
 * "yyyy-MM-dd HH:mm". Text that does not parse is shown as it is, null as "".
 */
public final class TimeFormatUtil {
	public static String formatTime(String time) {
		if (time == null) {
			return "";
		}
		Calendar then = Calendar.getInstance();
		try {
			// parse(String) reads only a leading match, so extra text after the seconds is
			// ignored.
			then.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
		} catch (ParseException e) {
			return time;
		}
		Calendar now = Calendar.getInstance();
		String pattern;
		// The day of year is compared only when the years match, so the same date in another year
		// gets the full pattern.
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
	}

	public static String format(String time) {
		return formatTime(time);
	}
}
