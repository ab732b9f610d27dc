/*
 * Feature flag holder whose setters return this so they chain. DEFAULT_POLICY is built disabled
 * but licensed. Because the setters mutate in place, calling them on DEFAULT_POLICY changes the
 * shared default.
 */
package com.soltenor.android.utility.features;

public class FeaturePolicy {

    public static final FeaturePolicy DEFAULT_POLICY = new FeaturePolicy()
            .enabled(false)
            .license(true);

    private boolean enabled;
    private boolean license;

    public FeaturePolicy enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FeaturePolicy license(boolean license) {
        this.license = license;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasLicense() {
        return license;
    }

}
