/*
 * Formats the time left until 24 hours after a given yyyy-MM-dd HH:mm:ss time, as zero-padded
 * hours, minutes and seconds.
 */
package com.caldevo.mi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeLeftFormatter {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String formatRemainingTime(String dateString) {
        try {
            // A deadline already past clamps to 0. For example, 5,025,000 ms left gives 1 hour, 23
            // minutes and 45 seconds, shown as 01小时23分45秒.
            long remainingTime = Math.max(0, dateFormat.parse(dateString).getTime() + 86400000 - System.currentTimeMillis());
            long hours = remainingTime / 3600000;
            long minutes = (remainingTime - 3600000 * hours) / 60000;
            long seconds = (remainingTime - 3600000 * hours - 60000 * minutes) / 1000;
            String hoursString = hours > 9 ? new StringBuilder(String.valueOf(hours)).toString() : "0" + hours;
            String minutesString = minutes > 9 ? new StringBuilder(String.valueOf(minutes)).toString() : "0" + minutes;
            String secondsString = seconds > 9 ? new StringBuilder(String.valueOf(seconds)).toString() : "0" + seconds;
            return String.valueOf(hoursString) + "小时" + minutesString + "分" + secondsString + "秒";
        } catch (ParseException e) {
            e.printStackTrace();
            return "未知";
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "刚刚";
        }
    }
}
