/*
 * Counts whole UTC days between now and the timestamp. A time of 23:59 UTC yesterday already reads
 * "1d ago", and future times give negative counts.
 */
package app.media;

import java.util.concurrent.TimeUnit;

public final class DateFormatter {

    public static final String formatDaysAgo(long timestamp) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        int count = (int) ((timeUnit.toDays(System.currentTimeMillis()) - timeUnit.toDays(timestamp)));
        return count == 0 ? "Today" : count + "d ago";
    }
}
