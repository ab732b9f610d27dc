/*
 * Holds one recent-search entry: a soltenor oid and the time it was recorded. Identity comes from
 * the oid alone, and ordering comes from the timestamp alone.
 */
package com.soltenor.android.search.recent;

import androidx.annotation.NonNull;

/**
 * equals and hashCode use only soltenorOid, while compareTo uses only timeStamp. So compareTo can
 * return 0 for unequal items and non-zero for equal ones.
 */
public class RecentSearchItem implements Comparable<RecentSearchItem>{
    /**
     * RecentSearchModel sets this to System.currentTimeMillis() when it saves an item. Lookup
     * probes in that model use 0 here, because equals ignores this field.
     */
    private long timeStamp;
    private String soltenorOid;

    public RecentSearchItem(String soltenorOid, long timeStamp) {
        this.soltenorOid = soltenorOid;
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecentSearchItem that = (RecentSearchItem) o;

        // A null oid is equal only to another null oid, which matches hashCode returning 0 for
        // null.
        if (soltenorOid != null ? !soltenorOid.equals(that.soltenorOid) : that.soltenorOid != null)
            return false;

        return true;
    }

    public String getSoltenorOid() {
        return soltenorOid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public int hashCode() {
        return soltenorOid != null ? soltenorOid.hashCode() : 0;
    }

    @Override
    public int compareTo(@NonNull RecentSearchItem o) {
        // Using comparisons instead of subtracting the longs keeps the int result correct even for
        // very large or very small timestamps.
        return (this.timeStamp < o.timeStamp) ? -1 : ((this.timeStamp == o.timeStamp) ? 0 : 1);
    }
}
