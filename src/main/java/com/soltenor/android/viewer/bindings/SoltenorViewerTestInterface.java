/*
 * Static Java front for two native test hooks: one writes a screenshot with metadata and one
 * writes a performance log as JSON, each under a caller-given name.
 */
package com.soltenor.android.viewer.bindings;

public class SoltenorViewerTestInterface {
    public static void createScreenshotWithMetadata(String screenshotName) {
        nativeCreateScreenshotWithMetadata(screenshotName);
    }

    public static void writePerformanceLogJSON(String performanceLogName) {
        nativeWritePerformanceLogJSON(performanceLogName);
    }

    private static native void nativeCreateScreenshotWithMetadata(String screenshotName);
    private static native void nativeWritePerformanceLogJSON(String performanceLogName);
}
