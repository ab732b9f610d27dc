package com.soltenor.android.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * How long ago the date was, as the platform words it ("5 minutes ago", "Yesterday"), for
     * dates less than a week before now; older dates are written with the format's pattern, the
     * year only when it differs from now's.
     */
    public static String getElapsedTime(SoltenorDateFormat format, Date now, Date date) {
        long elapsed = now.getTime() - date.getTime();
        if (elapsed < android.text.format.DateUtils.WEEK_IN_MILLIS) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        }
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        String pattern = nowCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                ? format.getSameYearDateFormat()
                : format.getCompleteDateFormat();
        return new SimpleDateFormat(pattern, format.getLocale()).format(date);
    }
}
