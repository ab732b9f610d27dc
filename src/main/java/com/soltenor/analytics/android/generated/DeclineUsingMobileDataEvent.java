package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event sent when use mobile Data is DECLINED
 */

@SuppressWarnings("unused")
public final class DeclineUsingMobileDataEvent extends AnalyticsEvent2 {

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
	 * The OID of the Soltenor
	 */
	private final String soltenorOid;

	/**
	 * Starts a builder with no fields set. soltenorOid stays null until setSoltenorOid is called.
	 */
	public static Builder<Object> builder() {
		return new Builder<Object>();
	}

	@Override
	JsonElement getEventProperties() {
		// Body object for the tracker. An unset soltenorOid is added as JSON null rather than left
		// out.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("event_name", eventName);
		jsonObject.addProperty("soltenor_oid", soltenorOid);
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
	private DeclineUsingMobileDataEvent(Builder<?> builder) {
		type = builder.getType();
		eventType = builder.getEventType();
		eventSource = builder.getEventSource();
		clientTime = builder.getClientTime();
		schemaId = builder.getSchemaId();
		eventName = builder.getEventName();
		soltenorOid = builder.getSoltenorOid();
	}

    public static class Builder<T1>  extends BaseBuilder {

		private String soltenorOid;
	
	    /**
	     * The OID of the Soltenor
	     *
	     * @param soltenorOid The OID of the Soltenor
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
	        // Unchecked cast of the same builder; only the type argument changes.
	        return (Builder<Object>) this;
	    }

        private Builder() {}

		private String getType() {
			return "Analytics";
		}

		private String getEventType() {
			return "DeclineUsingMobileData";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "DeclineUsingMobileDataMobileAndroid";
		}

		private Long getClientTime() {
			// Epoch milliseconds, which are the same in every time zone.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private String getSoltenorOid() {
			return this.soltenorOid;
		}

		private Long getSchemaId() {
			return 14147L;
		}

		DeclineUsingMobileDataEvent build() {
			return new DeclineUsingMobileDataEvent(this);
		}
	}
}
