/*
 * Turns a millisecond count into zero-padded "mm:ss" text, and any negative count into "00:00".
 */
package com.caldevo.edrive.music;

public final class TimeFormatter {
    public static String formatDuration(long l) {
        String s;
        if (l < 0L)
            s = "00:00";
        else {
            // For example, 125000 gives minutes 2 and seconds 5, so "02:05"; minutes are not
            // capped, so 6000000 gives "100:00".
            long minutes = l / 60000L;
            long seconds = l % 60000L / 1000L;
            s = (new StringBuffer()).append(minutes < 10L ? "0" + minutes : String.valueOf(minutes))
                    .append(":")
                    .append(seconds < 10L ? "0" + seconds : String.valueOf(seconds)).toString();
        }
        return s;
    }
}
