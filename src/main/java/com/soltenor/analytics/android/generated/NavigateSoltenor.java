/*
 * Builds an analytics event for one navigation step through a soltenor. It carries three Integer
 * counters, three enums and an object id. A seven-slot generic builder collects these values, and
 * build() hands them to the private constructor, which adds constant metadata and the current UTC
 * time. getEventProperties writes eight keys, including event_name, in a fixed order, and
 * getCommonProperties writes the five shared keys. Every enum is sent by its constant name, and
 * every unset field becomes JsonNull.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * User navigated through a soltenor.
 */

@SuppressWarnings("unused")
public final class NavigateSoltenor extends AnalyticsEvent2 {
    /**
     * Seven fields are caller-supplied: three Integers, three enums and the soltenor id. The rest are
     * fixed per event or taken from the clock.
     */
    private final String type;
    private final String eventType;
    private final String eventSource;
    private final Long clientTime;
    private final Long schemaId;
    private final String eventName;
    /**
     * Boxed Integer rather than int, so an unset index is null instead of 0 and is serialized as
     * JsonNull.
     */
    private final Integer actionIndex;
    private final BodyNavigationDevice navigationDevice;
    private final BodyNavigationType navigationType;
    private final String soltenorOid;
    private final BodyProductType productType;
    private final Integer stepIndex;
    private final Integer totalStepNumber;

    /**
     * Returns a builder for {@link NavigateSoltenor}.
     * @return a new builder for {@link NavigateSoltenor}
     */
    public static NavigateSoltenorBuilder<Object, Object, Object, Object, Object, Object, Object> builder() {
        return new NavigateSoltenorBuilder<>();
    }


    @Override
    JsonElement getEventProperties() {
        JsonObject eventProperties = new JsonObject();
        eventProperties.addProperty("event_name", this.eventName);
        // The Number overload of addProperty turns an Integer such as 3 into the JSON number 3,
        // and turns null into JsonNull.
        eventProperties.addProperty("action_index", this.actionIndex);
        // The three enum keys use the same null guard. FORWARD_NAVBAR, for instance, is sent as
        // "FORWARD_NAVBAR".
        eventProperties.addProperty("navigation_device", this.navigationDevice != null ? this.navigationDevice.toString() : null);
        eventProperties.addProperty("navigation_type", this.navigationType != null ? this.navigationType.toString() : null);
        eventProperties.addProperty("soltenor_oid", this.soltenorOid);
        eventProperties.addProperty("product_type", this.productType != null ? this.productType.toString() : null);
        // The two step values are written independently, and nothing relates step_index to
        // total_step_number.
        eventProperties.addProperty("step_index", this.stepIndex);
        eventProperties.addProperty("total_step_number", this.totalStepNumber);
        return eventProperties;
    }

    @Override
    JsonElement getCommonProperties() {
        JsonObject commonProperties = new JsonObject();
        commonProperties.addProperty("type", this.type);
        commonProperties.addProperty("event_type", this.eventType);
        commonProperties.addProperty("event_source", this.eventSource);
        commonProperties.addProperty("client_time", this.clientTime);
        commonProperties.addProperty("schema_id", this.schemaId);
        return commonProperties;
    }

    @Override
    String getType() {
        return type;
    }

    /**
     * The constructor reads thirteen values from the builder once, with the clock read in this
     * same pass. Events are therefore fixed at build time.
     */
    private NavigateSoltenor(NavigateSoltenorBuilder<Object, Object, Object, Object, Object, Object, Object> builder) {
        this.type = builder.getType();
        this.eventType = builder.getEventType();
        this.eventSource = builder.getEventSource();
        this.clientTime = builder.getClientTime();
        this.schemaId = builder.getSchemaId();
        this.eventName = builder.getEventName();
        this.actionIndex = builder.getActionIndex();
        this.navigationDevice = builder.getNavigationDevice();
        this.navigationType = builder.getNavigationType();
        this.soltenorOid = builder.getSoltenorOid();
        this.productType = builder.getProductType();
        this.stepIndex = builder.getStepIndex();
        this.totalStepNumber = builder.getTotalStepNumber();
    }

    /**
     * These constants are the only values possible for product_type, sent by their names.
     */
    public enum BodyProductType {
        CLASSIC,
        NEXT,
        VIDEO,
        DESIGN,
    }

    /**
     * This enum has the largest set of constants in the file. Each constant name is sent verbatim
     * as navigation_type.
     */
    public enum BodyNavigationType {
        FORWARD_KEYBOARD,
        FORWARD_NAVBAR,
        BACKWARD_KEYBOARD,
        BACKWARD_NAVBAR,
        SCROLL_TO_OBJECT,
        CLICK_TO_OBJECT,
        GO_TO_PATH,
        PAN,
        ZOOM,
        DOUBLETAP,
        GO_UP,
        START_AUTOPLAY,
        STOP_AUTOPLAY,
        START_VIDEO,
        THUMBNAIL,
        GO_TO_OVERVIEW,
        FORWARD_CHEVRON,
        BACKWARD_CHEVRON,
        JUMP_TO_FIRST_PATH_STEP,
        JUMP_TO_LAST_PATH_STEP,
        GO_UP_KEYBOARD,
        GO_TO_OVERVIEW_KEYBOARD,
        GO_TO_START_KEYBOARD,
        GO_TO_END_KEYBOARD,
        ZOOM_OUT,
    }

    /**
     * UNDEFINED is an ordinary constant here, distinct from an unset field. An unset field gives
     * JsonNull, while UNDEFINED sends "UNDEFINED".
     */
    public enum BodyNavigationDevice {
        MOUSE,
        TRACKPAD,
        AUTO_SWITCH,
        UNDEFINED,
    }

    /**
     * A maps to actionIndex, B to navigationDevice, C to navigationType, D to soltenorOid, E to
     * productType, F to stepIndex and G to totalStepNumber. Each setter flips only its own slot to
     * Object.
     */
    public static class NavigateSoltenorBuilder<A, B, C, D, E, F, G>
            extends BaseBuilder
    {
        /**
         * The builder declares its fields in a different order from the JSON. Key order comes only
         * from the addProperty sequence in getEventProperties.
         */
        private String soltenorOid;
        private BodyProductType productType;
        private Integer actionIndex;
        private BodyNavigationType navigationType;
        private Integer stepIndex;
        private Integer totalStepNumber;
        private BodyNavigationDevice navigationDevice;

        private NavigateSoltenorBuilder() {}

        private String getType() {
            return "Analytics";
        }

        private String getEventName() {
            return "NavigateSoltenorMobileAndroid";
        }

        private String getEventSource() {
            return "Android";
        }

        private String getEventType() {
            return "NavigateSoltenor";
        }

        private Long getSchemaId() {
            return 27083L;
        }

        private Long getClientTime() {
            // This is called once per build(), from the constructor, so it returns the time of
            // construction.
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }

        private String getSoltenorOid() {
            return soltenorOid;
        }

        private BodyProductType getProductType() {
            return productType;
        }

        private Integer getActionIndex() {
            return actionIndex;
        }

        private BodyNavigationType getNavigationType() {
            return navigationType;
        }

        private Integer getStepIndex() {
            return stepIndex;
        }

        private Integer getTotalStepNumber() {
            return totalStepNumber;
        }

        private BodyNavigationDevice getNavigationDevice() {
            return navigationDevice;
        }

        /**
         * Sets soltenorOid.
         * @param soltenorOid soltenor_oid.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, B, C, Object, E, F, G> setSoltenorOid(@NonNull String soltenorOid) {
            this.soltenorOid = soltenorOid;

            // Returns this builder cast so that slot D reads Object. Because builder() starts
            // every slot as Object, the returned type is unchanged in practice.
            return (NavigateSoltenorBuilder<A, B, C, Object, E, F, G>) this;
        }

        /**
         * Sets productType.
         * @param productType product_type.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, B, C, D, Object, F, G> setProductType(@Nullable BodyProductType productType) {
            // This is the only setter in this builder marked @Nullable, so null is an accepted
            // product type.
            this.productType = productType;

            return (NavigateSoltenorBuilder<A, B, C, D, Object, F, G>) this;
        }

        /**
         * Sets actionIndex.
         * @param actionIndex action_index.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<Object, B, C, D, E, F, G> setActionIndex(@NonNull Integer actionIndex) {
            this.actionIndex = actionIndex;

            // The @NonNull marker on the Integer parameter is not enforced, so a null argument is
            // stored and later sent as JsonNull.
            return (NavigateSoltenorBuilder<Object, B, C, D, E, F, G>) this;
        }

        /**
         * Sets navigationType.
         * @param navigationType navigation_type.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, B, Object, D, E, F, G> setNavigationType(@NonNull BodyNavigationType navigationType) {
            this.navigationType = navigationType;

            return (NavigateSoltenorBuilder<A, B, Object, D, E, F, G>) this;
        }

        /**
         * Sets stepIndex.
         * @param stepIndex step_index.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, B, C, D, E, Object, G> setStepIndex(@NonNull Integer stepIndex) {
            this.stepIndex = stepIndex;

            return (NavigateSoltenorBuilder<A, B, C, D, E, Object, G>) this;
        }

        /**
         * Sets totalStepNumber.
         * @param totalStepNumber total_step_number.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, B, C, D, E, F, Object> setTotalStepNumber(@NonNull Integer totalStepNumber) {
            this.totalStepNumber = totalStepNumber;

            return (NavigateSoltenorBuilder<A, B, C, D, E, F, Object>) this;
        }

        /**
         * Sets navigationDevice.
         * @param navigationDevice navigation_device.
         * @return this builder for chaining
         */
        @NonNull
        public NavigateSoltenorBuilder<A, Object, C, D, E, F, G> setNavigationDevice(@NonNull BodyNavigationDevice navigationDevice) {
            this.navigationDevice = navigationDevice;

            return (NavigateSoltenorBuilder<A, Object, C, D, E, F, G>) this;
        }

        /**
         * Builds a {@link NavigateSoltenor} object.
         * @return a new {@link NavigateSoltenor} object.
         */
        NavigateSoltenor build() {
            // build() does not require any setter to have been called. Each call creates a
            // separate event from the builder's current values.
            return new NavigateSoltenor((NavigateSoltenorBuilder<Object, Object, Object, Object, Object, Object, Object>) this);
        }
    }
}
