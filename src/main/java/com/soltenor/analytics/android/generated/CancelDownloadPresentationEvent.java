/*
 * Produces an immutable analytics event that reports one caller-supplied soltenor_oid together
 * with constant type, event type, source, name and schema values. A caller chains builder(),
 * setSoltenorOid and build(), and the private constructor copies each builder value once into
 * final fields. getCommonProperties and getEventProperties each return a new Gson object on every
 * call: the first holds the shared envelope fields, the second holds event_name and soltenor_oid.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class CancelDownloadPresentationEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private CancelDownloadPresentationEvent(
			CancelDownloadPresentationEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The timestamp is taken here, inside build(), so it records when the event was built, not
		// when the builder was created.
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
	public static CancelDownloadPresentationEventBuilder<Object> builder() {
		return new CancelDownloadPresentationEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		// soltenor_oid is JSON null if the builder never received an id.
		final JsonObject properties = new JsonObject();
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
		// schema_id is the builder's fixed Long, written as a JSON number; no setter can change
		// it.
		properties.addProperty("schema_id", schemaId);

		return properties;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * Each setter returns this same builder. A only reflects, at compile time, that setSoltenorOid
	 * was called.
	 */
	public static class CancelDownloadPresentationEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private CancelDownloadPresentationEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		/**
		 * The zone does not change the epoch milliseconds returned, since none of the calendar's
		 * date fields are read.
		 */
		private Long getClientTime() {
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "CancelDownloadPresentation";
		}

		private Long getSchemaId() {
			return 14007L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "CancelDownloadPresentationMobileAndroid";
		}

		CancelDownloadPresentationEvent build() {
			// The cast changes only the static type expected by the private constructor; the same
			// builder instance is passed.
			return new CancelDownloadPresentationEvent((CancelDownloadPresentationEventBuilder<Object>) this);
		}

		@NonNull
		public CancelDownloadPresentationEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			// Repeated calls keep only the last id, and nothing is read from the builder until
			// build() runs.
			this.soltenorOid = soltenorOid;
			return (CancelDownloadPresentationEventBuilder<Object>)this;
		}


	}
}
