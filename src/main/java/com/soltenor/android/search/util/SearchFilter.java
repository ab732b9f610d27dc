/*
 * Returns the descriptions whose title, owner display name or description contains the search
 * term, ignoring case. The results keep the collection's iteration order.
 */
package com.soltenor.android.search.util;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchFilter {

    public SearchFilter() {
    }

    public List<SoltenorDescription> filter(String term, Collection<SoltenorDescription> soltenorCollection) {
        List<SoltenorDescription> results = new ArrayList<>();
        // A null or empty term, or a null collection, gives an empty list rather than every item.
        if(term == null || term.length() <= 0 || soltenorCollection == null) {
            return results;
        }
        for(SoltenorDescription soltenor: soltenorCollection) {
            // getOwner() must not return null for any description, because its display name is
            // read without a null check.
            if( StringUtils.containsIgnoreCase(soltenor.getTitle(), term) ||
                StringUtils.containsIgnoreCase(soltenor.getOwner().getPublicDisplayName(), term) ||
                StringUtils.containsIgnoreCase(soltenor.getDescription(), term)) {
                results.add(soltenor);
            }
        }
        return results;
    }
}
