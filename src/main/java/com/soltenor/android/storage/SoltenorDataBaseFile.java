package com.soltenor.android.storage;

public class SoltenorDataBaseFile {
    /**
     * The suffix values begin with an underscore. OWNED_SOLTENOR_LIST_CACHE is a complete file name.
     */
    public static final String COMMENTS_SUFFIX_DB = "_comments.db";
    public static final String MAPPING_SUFFIX_DB = "_mapping.db";
    public static final String LIST_SUFFIX_DB = "_cached.db";
    public static final String OWNED_SOLTENOR_LIST_CACHE = "owned_soltenor_list_cache.db";
}
