package com.soltenor.android.search.util;

import androidx.annotation.Nullable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;
import java.util.StringTokenizer;

/**
 * Picks a word from the user's own titles to show in the empty search field, so the hint names
 * something the search will find.
 */
public class HintProvider {
    private static final int MIN_WORD_LENGTH = 4;

    /**
     * The first title word of at least MIN_WORD_LENGTH characters, in list order, in lower case;
     * null when no title has one.
     */
    @Nullable
    public String findHintWord(@Nullable List<SoltenorDescription> soltenorDescriptions) {
        if (soltenorDescriptions == null) {
            return null;
        }
        for (SoltenorDescription description : soltenorDescriptions) {
            if (description.getTitle() == null) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(description.getTitle(), " ");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (token.length() >= MIN_WORD_LENGTH) {
                    return token.toLowerCase();
                }
            }
        }
        return null;
    }
}
