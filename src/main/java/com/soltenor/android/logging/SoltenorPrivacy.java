package com.soltenor.android.logging;

import com.soltenor.android.base.model.SoltenorDescription;

public enum SoltenorPrivacy {
    /** There are no more creative constraints related to the distribution of the soltenor. */
    REUSABLE,

    /** The soltenor is public, but not allowed on the showcase. */
    HIDDEN,

    /** Visible for everyone. */
    PUBLIC,

    /** The soltenor is not public. */
    PRIVATE,

    /**
     * invalid input
     */
    NONE;

    /**
     * Every constant shares this key. Only the enum value differs.
     */
    public String getKey() {
        return "soltenor_privacy";
    }

    public static SoltenorPrivacy get(SoltenorDescription desc) {
        if (desc == null) {
            return SoltenorPrivacy.NONE;
        }

        if (!desc.isPublic()) {
            return SoltenorPrivacy.PRIVATE;
        } else {
            if (desc.getCopyright() == 1) {
                return SoltenorPrivacy.REUSABLE;
            }
            return desc.isShowcaseProhibited() ? SoltenorPrivacy.HIDDEN : SoltenorPrivacy.PUBLIC;
        }
    }
}
