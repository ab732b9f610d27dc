// Stand-in for Fabric (io.fabric.sdk.android:fabric, not served): Fabric is never started here.
package io.fabric.sdk.android;

/** Fabric kits are never started in this build, so Fabric never reports itself initialised. */
public class Fabric {

    public static boolean isInitialized() {
        return false;
    }
}
