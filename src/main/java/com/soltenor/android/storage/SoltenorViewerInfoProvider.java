/*
 * Static accessors that expose AppStorage's directory layout, each returning
 * AppStorage.getAbsolutePath for one SoltenorDirectory, so their results depend on initBaseDir
 * having run.
 */
package com.soltenor.android.storage;

public class SoltenorViewerInfoProvider {
    /**
     * A bare file name; no directory is attached here or in getSoltenorViewerConfigFileName.
     */
    public static final String SOLTENOR_VIEWER_CONFIG_FILE_NAME = "soltenor-viewer.json";

    public static String getAppDataDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER);
    }

    public static String getCacheDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_CACHE_FOLDER);
    }

    public static String getContentDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER);
    }

    public static String getDocumentDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.DOCUMENTS_FOLDER);
    }

    public static String getResourceDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.RESOURCE_FOLDER);
    }

    /**
     * Per-owner folder, for example "/x/soltenor/content/cache1/thumbnails/owner" with baseDir
     * "/x".
     */
    public static String getThumbnailCacheDirectory(String ownerId) {
        return AppStorage.getAbsolutePath(SoltenorDirectory.THUMBNAIL_CACHE_FOLDER, ownerId);
    }

    public static String getTmpDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.TMP_FOLDER);
    }

    /**
     * A fixed string that does not depend on baseDir or on the device.
     */
    public static String getAppRootDirectory() {
        return "/data/app/com.soltenor.android-1.apk";
    }

    public static String getSoltenorViewerConfigFileName() {
        return SOLTENOR_VIEWER_CONFIG_FILE_NAME;
    }
}
