package com.soltenor.android.storage;

/**
 * Each value is a path relative to baseDir, built from its parent's toString. For example,
 * TEMPLATES_FOLDER is "soltenor/resources/templates/". LOG_FOLDER sits beside soltenor/, so
 * removeSoltenorBaseDir leaves it in place.
 */
public enum SoltenorDirectory {
    SOLTENOR_BASE_FOLDER("soltenor/"),
    CRASH_REPORT_FOLDER(SOLTENOR_BASE_FOLDER + "crashreports/"),
    TMP_FOLDER(SOLTENOR_BASE_FOLDER + "tmp/"),
    DOCUMENTS_FOLDER(SOLTENOR_BASE_FOLDER + "documents/"),
    DB_FOLDER(SOLTENOR_BASE_FOLDER + "db/"),
    RESOURCE_FOLDER(SOLTENOR_BASE_FOLDER + "resources/"),
    TEMPLATES_FOLDER(RESOURCE_FOLDER + "templates/"),
    CONTENT_FOLDER(SOLTENOR_BASE_FOLDER + "content/"),
    CONTENT_CACHE_FOLDER(CONTENT_FOLDER + "cache1/"),
    THUMBNAIL_CACHE_FOLDER(CONTENT_CACHE_FOLDER + "thumbnails/"),
    AVATAR_CACHE_FOLDER(CONTENT_CACHE_FOLDER + "avatars/"),
    LOG_FOLDER("soltenor_log/");

    private String value;

    SoltenorDirectory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
