/*
 * Answers the app's folder and file locations through static lookups. Most getters resolve a
 * SoltenorDirectory under AppStorage's base directory, so their results depend on which
 * initBaseDir call ran. The app root is a fixed APK path, and the config file name is a constant.
 */
package com.soltenor.android.base.storage;

import com.soltenor.android.base.AppBaseInfo;

public class SoltenorViewerInfoProvider {
    public static final String SOLTENOR_VIEWER_CONFIG_FILE_NAME = "soltenor-viewer.json";

    public static String getAppRootDirectory() {
        return AppBaseInfo.APK_FILE_LOCATION;
    }

    /**
     * Results have no trailing slash; for example, a base of /sdcard/x gives /sdcard/x/soltenor.
     */
    public static String getAppDataDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.SOLTENOR_BASE_FOLDER);
    }

    public static String getResourceDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.RESOURCE_FOLDER);
    }

    public static String getDocumentDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.DOCUMENTS_FOLDER);
    }

    public static String getContentDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_FOLDER);
    }

    public static String getCacheDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.CONTENT_CACHE_FOLDER);
    }

    /**
     * baseUrl becomes a folder name, e.g. "abc" gives ".../soltenor/content/cache1/thumbnails/abc".
     */
    public static String getThumbnailCacheDirectory(String baseUrl) {
        return AppStorage.getAbsolutePath(SoltenorDirectory.THUMBNAIL_CACHE_FOLDER, baseUrl);
    }

    public static String getTmpDirectory() {
        return AppStorage.getAbsolutePath(SoltenorDirectory.TMP_FOLDER);
    }

    public static String getSoltenorViewerConfigFileName() {
        return SOLTENOR_VIEWER_CONFIG_FILE_NAME;
    }
}
