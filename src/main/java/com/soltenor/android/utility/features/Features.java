package com.soltenor.android.utility.features;

/**
 * The features the app checks. A paid feature is granted only by an entry in the user's license
 * details, so its policy has no license by default.
 */
public final class Features {

    private static final FeaturePolicy LICENSED_ONLY = new FeaturePolicy().enabled(false).license(false);

    public static final Feature FEEDBACK_BUTTON = new Feature("feedback_button", Feature.TYPE_APP, FeaturePolicy.DEFAULT_POLICY);

    private Features() {
    }

    public static final class Core {
        public static final Feature OFFLINE_SAVE = new Feature("offline_save", Feature.TYPE_CORE, LICENSED_ONLY);
        public static final Feature PHONE_AS_CLICKER = new Feature("phone_as_clicker", Feature.TYPE_CORE, LICENSED_ONLY);
        public static final Feature REMOTE_PRESENTATION = new Feature("remote_presentation", Feature.TYPE_CORE, LICENSED_ONLY);

        private Core() {
        }
    }

    public static final class Pitch {
        public static final Feature ANALYTICS = new Feature("analytics", Feature.TYPE_PITCH, LICENSED_ONLY);
        public static final Feature BLE_CLICKER = new Feature("ble_clicker", Feature.TYPE_PITCH, LICENSED_ONLY);
        public static final Feature SOLTENOR_CREATION = new Feature("soltenor_creation", Feature.TYPE_PITCH, LICENSED_ONLY);
        public static final Feature OFFLINE_SAVE = new Feature("offline_save", Feature.TYPE_PITCH, LICENSED_ONLY);
        public static final Feature REMOTE_PRESENTATION = new Feature("remote_presentation", Feature.TYPE_PITCH, LICENSED_ONLY);
        public static final Feature UNLIMITED_VIEW_LINK = new Feature("unlimited_view_link", Feature.TYPE_PITCH, LICENSED_ONLY);

        private Pitch() {
        }
    }
}
