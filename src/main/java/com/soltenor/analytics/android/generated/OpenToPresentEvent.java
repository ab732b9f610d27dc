/*
 * Produces an immutable analytics event whose one caller-supplied value is soltenor_oid, next to
 * constant type, event type, source, name and schema values. The caller chains builder(),
 * setSoltenorOid and build(), and the private constructor copies each builder getter once into
 * final fields. The event exposes its data as two Gson objects built fresh on each call: shared
 * envelope fields in the common properties, and event_name with soltenor_oid in the event
 * properties.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event carrying the soltenor id. It is built only via builder().
 */
@SuppressWarnings("ALL")
public final class OpenToPresentEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private OpenToPresentEvent(
			OpenToPresentEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The timestamp is taken here, so client_time reflects when build() ran, and each built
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
	public static OpenToPresentEventBuilder<Object> builder() {
		return new OpenToPresentEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		// soltenor_oid is added even if never set, as JSON null.
		properties.addProperty("event_name", eventName);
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
		// schema_id and client_time are both non-null Longs here, so both are always written as
		// JSON numbers.
		properties.addProperty("schema_id", schemaId);

		return properties;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * A marks whether setSoltenorOid was called. The cast returns the same object, not a copy.
	 */
	public static class OpenToPresentEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private OpenToPresentEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			// Epoch milliseconds do not depend on the zone given; UTC affects only calendar fields
			// that are not read.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "OpenToPresent";
		}

		private Long getSchemaId() {
			// Every event of this class carries this same schema_id; no setter can change it.
			return 15440L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenToPresentMobileAndroid";
		}

		OpenToPresentEvent build() {
			// builder() already returns the Object form, so this cast only matches the
			// constructor's parameter type.
			return new OpenToPresentEvent((OpenToPresentEventBuilder<Object>) this);
		}

		@NonNull
		public OpenToPresentEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			// A later call overwrites the earlier id; the builder is read only when build() runs.
			this.soltenorOid = soltenorOid;
			return (OpenToPresentEventBuilder<Object>)this;
		}


	}
}
