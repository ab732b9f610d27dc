package com.soltenor.android.utility;

import android.content.res.Resources;
import android.text.format.DateFormat;

import java.util.Locale;

/**
 * Date patterns in the locale of the given resources, with full month names unless
 * withShortMonthNames is called.
 */
public class SoltenorDateFormat {

    private final Resources resources;
    private boolean shortMonthNames;

    public SoltenorDateFormat(Resources resources) {
        this.resources = resources;
    }

    /**
     * Changes this format and returns it.
     */
    public SoltenorDateFormat withShortMonthNames() {
        shortMonthNames = true;
        return this;
    }

    public Resources getResources() {
        return resources;
    }

    public Locale getLocale() {
        return resources.getConfiguration().getLocales().get(0);
    }

    /**
     * Day, month and year.
     */
    public String getCompleteDateFormat() {
        return DateFormat.getBestDateTimePattern(getLocale(), shortMonthNames ? "yyyyMMMd" : "yyyyMMMMd");
    }

    /**
     * Day and month, for dates in the current year.
     */
    public String getSameYearDateFormat() {
        return DateFormat.getBestDateTimePattern(getLocale(), shortMonthNames ? "MMMd" : "MMMMd");
    }
}
