/*
 * Holds database file names: two fixed list-cache names and two suffix constants, each beginning
 * with an underscore.
 */
package com.soltenor.android.base.storage;

public class SoltenorDataBaseFile {
    public static final String OWNED_SOLTENOR_LIST_CACHE = "owned_soltenor_list_cache.db";
    public static final String EXPLORE_SOLTENOR_LIST_CACHE = "explore_soltenor_list_cache.db";
    public static final String MAPPING_SUFFIX_DB = "_mapping.db";
    public static final String LIST_SUFFIX_DB = "_cached.db";
}
