/*
 * Decides whether a feature is on for a given user, backed by Leanplum variables. The static block
 * registers each feature as a Leanplum boolean Var whose default is the feature's own enabled
 * flag. init() installs a variables-changed handler that marks the values as synced. Until then,
 * or if reading the live value throws NullPointerException, the default is returned. Staff users
 * and test mode skip the lookup and always get true.
 */
package com.soltenor.android.utility.features;

import androidx.annotation.VisibleForTesting;

import com.leanplum.Leanplum;
import com.leanplum.Var;
import com.leanplum.callbacks.VariablesChangedCallback;
import com.soltenor.android.viewer.session.UserData;

import java.util.HashMap;

public class FeatureSwitch {
    /**
     * One Leanplum Var per registered feature; a feature missing from this map is reported as
     * disabled.
     */
    private static HashMap<Feature, Var<Boolean>> featureSwitches = new HashMap<>();

    private static boolean isLeanPlumSynced = false;
    private static boolean featuresEnabledForTest = false;

    static {
        // Add here your feature switches
        addFeature(Features.FEEDBACK_BUTTON);
    }

    private static void addFeature(Feature feature) {
        featureSwitches.put(feature, Var.define(feature.getName(), feature.isEnabled()));
    }

    public static void init() {
        Leanplum.addVariablesChangedHandler(new VariablesChangedCallback() {
            @Override
            public void variablesChanged() {
                FeatureSwitch.isLeanPlumSynced = true;
            }
        });
    }

    public static void setLeanplumSynced(boolean isSynced) {
        isLeanPlumSynced = isSynced;
    }

    public static boolean isFeatureEnabled(UserData userData, Feature feature) {
        boolean result = false;

        // Staff users and test mode short-circuit to true before any map lookup or sync check.
        if (userData.isStaff() || featuresEnabledForTest) {
            result = true;
        } else {
            Var<Boolean> var = featureSwitches.get(feature);

            if (var != null) {
                try {
                    // Before the first variables-changed callback the live value is not trusted,
                    // so the default declared in addFeature is returned instead.
                    if (isLeanPlumSynced) {
                        result = var.value();
                    } else {
                        result = var.defaultValue();
                    }
                } catch (NullPointerException e) {
                    result = var.defaultValue();
                }
            }
        }

        return result;
    }

    @VisibleForTesting
    public static void setFeaturesEnabled() {
        featuresEnabledForTest = true;
    }
}
