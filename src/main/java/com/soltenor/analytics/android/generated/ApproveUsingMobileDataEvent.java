/*
 * Produces an immutable analytics event that reports a single caller-supplied soltenor_oid next to
 * constant type, event type, source, name and schema values. The caller chains
 * builder().setSoltenorOid(...) and then build(), and the private constructor reads each builder
 * getter once. The event splits its data into common properties, shaped like those of the other
 * events here, and event properties holding event_name and soltenor_oid. Both are returned as new
 * Gson objects built on each call.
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
public final class ApproveUsingMobileDataEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private ApproveUsingMobileDataEvent(
			ApproveUsingMobileDataEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// client_time is the clock reading at construction, so it marks when build() ran rather
		// than when the builder was made.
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
	public static ApproveUsingMobileDataEventBuilder<Object> builder() {
		return new ApproveUsingMobileDataEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		// An id that was never set is written as JSON null, because Gson's addProperty maps a null
		// String to JsonNull instead of dropping the key.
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
	 * Mutable builder. Each setSoltenorOid call overwrites the previous value and returns the same
	 * instance.
	 */
	public static class ApproveUsingMobileDataEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private ApproveUsingMobileDataEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "ApproveUsingMobileData";
		}

		private Long getSchemaId() {
			// Every event of this class carries this same schema_id; no setter affects it.
			return 14004L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "ApproveUsingMobileDataMobileAndroid";
		}

		ApproveUsingMobileDataEvent build() {
			// builder() already returns the Object-typed form, so this cast changes only the
			// static type, never the object passed.
			return new ApproveUsingMobileDataEvent((ApproveUsingMobileDataEventBuilder<Object>) this);
		}

		@NonNull
		public ApproveUsingMobileDataEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
			return (ApproveUsingMobileDataEventBuilder<Object>)this;
		}


	}
}
