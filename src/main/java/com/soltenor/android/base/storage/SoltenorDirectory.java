/*
 * Lists the app's storage folders as relative paths, each ending in a slash, which AppStorage
 * joins onto its base directory. Nested constants build on the toString of a constant declared
 * above them, so a path spells out its whole chain. For example, THUMBNAIL_CACHE_FOLDER is
 * soltenor/content/cache1/thumbnails/. createDirectories makes every listed folder.
 */
package com.soltenor.android.base.storage;

public enum SoltenorDirectory {
    SOLTENOR_BASE_FOLDER("soltenor/"),
    /**
     * Uses the earlier constant's toString, giving "soltenor/crashreports/".
     */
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
    /**
     * Sits beside soltenor/, not inside it, so removeSoltenorBaseDir leaves it in place.
     */
    LOG_FOLDER("soltenor_log/");

    private String value;

    private SoltenorDirectory(String dir) {
        this.value = dir;
    }

    @Override
    public String toString() {
        return value;
    }
}
