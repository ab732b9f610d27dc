/*
 * Holds the names of two native libraries and a fixed APK path; the viewer name equals the one
 * NativeLibraries loads.
 */
package com.soltenor.android.application;

public class AppBaseInfo {

    public static final String SOLTENOR_VIEWER_LIB_NAME = "soltenor-viewer-android-native";

    public static final String BLUETOOTH_LIB_NAME = "native-bluetooth-controller-android";

    public static final String APK_FILE_LOCATION = "/data/app/com.soltenor.android-1.apk";

}
