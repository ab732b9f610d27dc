/*
 * Produces an immutable analytics event whose one caller-supplied value is soltenor_oid. builder()
 * returns a fresh builder, setSoltenorOid stores the id on it, and build() hands the builder to
 * the private constructor, which reads each getter once into final fields. The event then reports
 * its data as two Gson objects created anew on each call: envelope fields in the common
 * properties, and event_name with soltenor_oid in the event properties.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event. All values except soltenor_oid and client_time are constants.
 */
@SuppressWarnings("ALL")
public final class OpenOnboardingSoltenorToPresentEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private OpenOnboardingSoltenorToPresentEvent(
			OpenOnboardingSoltenorToPresentEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The clock is read here, so client_time marks the moment build() ran, and every built
		// event gets its own reading.
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();
		this.soltenorOid = builder.getSoltenorOid();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static OpenOnboardingSoltenorToPresentEventBuilder<Object> builder() {
		return new OpenOnboardingSoltenorToPresentEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		// A soltenor id that was never set is still written, as JSON null, because Gson turns a
		// null String into JsonNull.
		properties.addProperty("soltenor_oid", soltenorOid);

		return properties;
	}

	@Override
	JsonElement getCommonProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("type", type);
		properties.addProperty("event_type", eventType);
		properties.addProperty("event_source", eventSource);
		properties.addProperty("client_time", clientTime);
		properties.addProperty("schema_id", schemaId);

		return properties;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * A changes to Object once setSoltenorOid is called. The cast changes only the static type.
	 */
	public static class OpenOnboardingSoltenorToPresentEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private OpenOnboardingSoltenorToPresentEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			// The UTC zone does not alter the epoch milliseconds returned, since no calendar date
			// fields are read.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "OpenOnboardingSoltenorToPresent";
		}

		private Long getSchemaId() {
			// This schema_id is fixed for the class and ignores all setter input.
			return 15177L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenOnboardingSoltenorToPresentMobileAndroid";
		}

		OpenOnboardingSoltenorToPresentEvent build() {
			return new OpenOnboardingSoltenorToPresentEvent((OpenOnboardingSoltenorToPresentEventBuilder<Object>) this);
		}

		@NonNull
		public OpenOnboardingSoltenorToPresentEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			// A later call replaces the earlier id; nothing is copied into an event until build()
			// runs.
			this.soltenorOid = soltenorOid;
			return (OpenOnboardingSoltenorToPresentEventBuilder<Object>)this;
		}


	}
}
