package com.soltenor.android.base;

public class AppBaseInfo {
    public static final String APP_NAME = "soltenor-viewer-android-native";
    /**
     * Fixed path, returned as the app root by SoltenorViewerInfoProvider.
     */
    public static final String APK_FILE_LOCATION = "/data/app/com.soltenor.android-1.apk";
}
