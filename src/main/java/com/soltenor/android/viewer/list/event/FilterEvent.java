/*
 * Carries a filter request as an @IntDef type plus its search text; removeFilter stores an empty
 * string rather than null as the text.
 */
package com.soltenor.android.viewer.list.event;

import androidx.annotation.IntDef;

public class FilterEvent {

    public static final int REMOVE_FILTER = 0;
    public static final int APPLY_FILTER = 1;

    @IntDef({REMOVE_FILTER,APPLY_FILTER})
    public @interface Type {}

    @Type
    private int type;
    private String filterText;

    public FilterEvent(@Type int type, String filterText) {
        this.type = type;
        this.filterText = filterText;
    }

    public static FilterEvent applyFilter(String searchText) {
        return new FilterEvent(APPLY_FILTER, searchText);
    }

    public static FilterEvent removeFilter() {
        return new FilterEvent(REMOVE_FILTER, "");
    }

    public String getFilterText() {
        return filterText;
    }

    @Type
    public int getState() {
        return type;
    }
}
