package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event sent when view link deactivated on the mobile app
 */

@SuppressWarnings("unused")
public final class DeactivatedViewLinkEvent extends AnalyticsEvent2 {

	/**
	 * Only eventName goes into the event body. The other five fields form the "core" object, and
	 * all of them except clientTime are fixed by the builder.
	 */
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;

	/**
	 * Whether the analytics data of the view link should be deleted.
	 */
	private final Boolean deleteAnalyticsTrackingData;

	/**
	 * OID of the presentation the link deactivated for.
	 */
	private final String soltenorOid;

	/**
	 * OID of the view link deactivated.
	 */
	private final String viewLinkOid;

	/**
	 * Starts a builder with no fields set. The three values stay null until their setters are
	 * called.
	 */
	public static Builder<Object, Object, Object> builder() {
		return new Builder<Object, Object, Object>();
	}

	@Override
	JsonElement getEventProperties() {
		// Body object for the tracker. Any unset value, including the boxed Boolean, is added as
		// JSON null rather than left out.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("event_name", eventName);
		jsonObject.addProperty("delete_analytics_tracking_data", deleteAnalyticsTrackingData);
		jsonObject.addProperty("soltenor_oid", soltenorOid);
		jsonObject.addProperty("view_link_oid", viewLinkOid);
		return jsonObject;
	}

	@Override
	JsonElement getCommonProperties() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("type", type);
		jsonObject.addProperty("event_type", eventType);
		jsonObject.addProperty("event_source", eventSource);
		jsonObject.addProperty("client_time", clientTime);
		jsonObject.addProperty("schema_id", schemaId);
		return jsonObject;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * Only Builder.build reaches this. clientTime is read here, so it marks when build() runs, not
	 * when the builder was made.
	 */
	private DeactivatedViewLinkEvent(Builder<?, ?, ?> builder) {
		type = builder.getType();
		eventType = builder.getEventType();
		eventSource = builder.getEventSource();
		clientTime = builder.getClientTime();
		schemaId = builder.getSchemaId();
		eventName = builder.getEventName();
		deleteAnalyticsTrackingData = builder.getDeleteAnalyticsTrackingData();
		soltenorOid = builder.getSoltenorOid();
		viewLinkOid = builder.getViewLinkOid();
	}

    /**
     * Each type parameter matches one setter: T1 deleteAnalyticsTrackingData, T2 soltenorOid, T3
     * viewLinkOid. Each setter returns the same builder with its own slot typed Object.
     */
    public static class Builder<T1, T2, T3>  extends BaseBuilder {

		private Boolean deleteAnalyticsTrackingData;
		private String soltenorOid;
		private String viewLinkOid;
	
	    /**
	     * Whether the analytics data of the view link should be deleted.
	     *
	     * @param deleteAnalyticsTrackingData Whether the analytics data of the view link should be deleted.
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<Object, T2, T3> setDeleteAnalyticsTrackingData(@NonNull Boolean deleteAnalyticsTrackingData) {
			this.deleteAnalyticsTrackingData = deleteAnalyticsTrackingData;
	        // Unchecked cast of the same builder; only the type arguments change.
	        return (Builder<Object, T2, T3>) this;
	    }
	
	    /**
	     * OID of the presentation the link deactivated for.
	     *
	     * @param soltenorOid OID of the presentation the link deactivated for.
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<T1, Object, T3> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
	        return (Builder<T1, Object, T3>) this;
	    }
	
	    /**
	     * OID of the view link deactivated.
	     *
	     * @param viewLinkOid OID of the view link deactivated.
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
	    @NonNull
	    public Builder<T1, T2, Object> setViewLinkOid(@Nullable String viewLinkOid) {
			// This is the only setter here that accepts null. A null viewLinkOid reaches the body
			// as JSON null.
			this.viewLinkOid = viewLinkOid;
	        return (Builder<T1, T2, Object>) this;
	    }

        private Builder() {}

		private String getType() {
			return "Analytics";
		}

		private String getEventType() {
			return "DeactivatedViewLink";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "DeactivatedViewLinkMobileAndroid";
		}

		private Long getClientTime() {
			// Epoch milliseconds, which are the same in every time zone.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private Boolean getDeleteAnalyticsTrackingData() {
			return this.deleteAnalyticsTrackingData;
		}

		private String getSoltenorOid() {
			return this.soltenorOid;
		}

		private String getViewLinkOid() {
			return this.viewLinkOid;
		}

		private Long getSchemaId() {
			return 17179L;
		}

		DeactivatedViewLinkEvent build() {
			return new DeactivatedViewLinkEvent(this);
		}
	}
}
