/*
 * String-to-string map of named features, with a helper that reads an entry as a boolean.
 */
package com.soltenor.android.base.network.request.model;

import java.util.HashMap;

public class FeatureSet extends HashMap<String, String> {
    public static final FeatureSet EMPTY_SET = new FeatureSet();

    public boolean containsFeature(String featureName) {
        return this.containsKey(featureName);
    }

    /**
     * A present value goes through Boolean.valueOf, so only "true" in any case gives true. "yes"
     * or "1" give false, not the default; the default applies only when get returns null.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        boolean value;
        String stringValue = this.get(key);

        if (stringValue != null) {
            value = Boolean.valueOf(stringValue);
        } else {
            value = defaultValue;
        }

        return value;
    }
}
