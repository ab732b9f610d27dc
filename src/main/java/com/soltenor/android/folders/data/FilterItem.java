/*
 * Holds one immutable filter entry: a type code, a drawable resource id, a title and a count. It
 * also derives a string key from the title and the count.
 */
package com.soltenor.android.folders.data;

import androidx.annotation.DrawableRes;

public class FilterItem {
    /**
     * These are the two type codes a FilterItem can carry through filterType.
     */
    public static final int FILTER_CREATED_BY_ME = 0;
    public static final int FILTER_SHARED_WITH_ME = 1;

    public @interface FilterType {}

    @FilterType
    private int filterType;
    @DrawableRes
    private int iconResId;
    private String title;
    private int number;

    public FilterItem(@FilterType int filterType, @DrawableRes int iconResId, String title, int number ) {
        this.filterType = filterType;
        this.iconResId = iconResId;
        this.title = title;
        this.number = number;
    }

    @FilterType
    public int getFilterType() {
        return filterType;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Joins the title and the count with no separator. For example, title "Shared" with number 4
     * yields "Shared4", and a null title yields "null4".
     */
    public String getKey() {
        return title + number;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
