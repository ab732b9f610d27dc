package com.soltenor.android.utility.features;

/**
 * A licensed or switchable feature. Its name is the key of the license details' feature map and
 * of the feature switch; the policy gives the defaults used when neither has an entry.
 */
public class Feature {

    public static final int TYPE_CORE = 0;
    public static final int TYPE_PITCH = 1;
    /**
     * Neither license details apply; only the policy counts.
     */
    public static final int TYPE_APP = 2;

    private final String name;
    private final int type;
    private final FeaturePolicy policy;

    public Feature(String name, int type, FeaturePolicy policy) {
        this.name = name;
        this.type = type;
        this.policy = policy;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean hasLicense() {
        return policy.hasLicense();
    }

    public boolean isEnabled() {
        return policy.isEnabled();
    }

    @Override
    public String toString() {
        return name;
    }
}
