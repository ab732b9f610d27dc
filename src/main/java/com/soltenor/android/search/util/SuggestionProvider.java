/*
 * Builds a small dictionary of lowercase words from description titles and owner display names,
 * then completes the last word the user typed. buildModel must run before getSuggestion, or no
 * suggestions are returned. Each buildModel call replaces the previous words.
 */
package com.soltenor.android.search.util;

import androidx.annotation.Nullable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class SuggestionProvider {
    private static final int WORD_DICTIONARY_LIMIT = 1000;
    private static final int MIN_WORD_LENGTH = 4;
    private static final int SUGGEST_AFTER_N_CHARACTER = 1;
    /**
     * Shared between buildModel and getSuggestion and cleared at the start of each build.
     */
    private Set<String> words = new HashSet<>();

    private void extractWords(StringTokenizer st){
        while(st.hasMoreTokens()){
            String token = st.nextToken().toLowerCase();
            // Only tokens of at least MIN_WORD_LENGTH characters are stored. Tokens are split on
            // single spaces only, so punctuation stays attached to a word.
            if (token.length() >= MIN_WORD_LENGTH && !words.contains(token)) {
                words.add(token);
            }
            // The check runs after the add, so the set can reach WORD_DICTIONARY_LIMIT + 1 words
            // before extraction stops.
            if (words.size() > WORD_DICTIONARY_LIMIT) {
                break;
            }
        }
    }

    public void buildModel(List<SoltenorDescription> soltenorDescriptions) {
        words.clear();
        for (SoltenorDescription description: soltenorDescriptions) {
            extractWords(new StringTokenizer(description.getTitle(), " "));
            extractWords(new StringTokenizer(description.getOwner().getPublicDisplayName(), " "));
            if (words.size() > WORD_DICTIONARY_LIMIT) {
                break;
            }
        }
    }

    public String getSuggestion(@Nullable String input) {
        if (input == null || input.isEmpty()) return "";
        int startOfLastWord = input.lastIndexOf(' ');
        // Only the text after the last space is completed. For input ending in a space this is
        // empty, and the method returns "".
        String lastWord = startOfLastWord != -1 ? input.substring(startOfLastWord + 1).toLowerCase() : input.toLowerCase();

        // The typed word needs at least two characters before a suggestion is offered.
        if (lastWord.length() > SUGGEST_AFTER_N_CHARACTER) {
            // HashSet order is unspecified, so when several words share the prefix, which one gets
            // used is not defined.
            for (String word: words) {
                if (word.startsWith(lastWord)) {
                    // Returns only the missing tail. For example, "pre" with "presentation" stored
                    // gives "sentation", and a stored word equal to the typed word gives "".
                    return word.substring(lastWord.length());
                }
            }
        }
        return "";
    }
}
