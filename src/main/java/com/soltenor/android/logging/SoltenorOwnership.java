/*
 * Classifies a description as owned, shared or unknown by comparing its owner name with the full
 * name in the current user data.
 */
package com.soltenor.android.logging;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.service.Personality;

public enum SoltenorOwnership {
    OWN,
    SHARED,
    NONE;

    public static SoltenorOwnership get(SoltenorDescription soltenorDescription) {
        // NONE covers both a null description and missing user data; otherwise any mismatch,
        // including a null owner name, yields SHARED.
        if ((soltenorDescription != null) && (Personality.getUserData() != null)){
            return Personality.getUserData().getFullName()
                    .equals(soltenorDescription.getOwnerName()) ? OWN : SHARED;
        } else {
            return SoltenorOwnership.NONE;
        }
    }

    public final String getKey() { return "soltenor_ownership"; }
}
