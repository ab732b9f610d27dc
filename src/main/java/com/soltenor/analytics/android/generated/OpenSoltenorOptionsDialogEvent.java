/*
 * Produces an immutable analytics event that reports a caller-supplied soltenor_oid together with
 * fixed type, event type, source, name and schema values. The caller chains builder(),
 * setSoltenorOid and build(). The private constructor reads each builder getter once, so the event
 * keeps no link to the builder afterwards. getCommonProperties and getEventProperties each build a
 * new Gson object on every call, one for the shared envelope fields and one for event_name and
 * soltenor_oid.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event whose only caller-supplied value is the soltenor id.
 */
@SuppressWarnings("ALL")
public final class OpenSoltenorOptionsDialogEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private OpenSoltenorOptionsDialogEvent(
			OpenSoltenorOptionsDialogEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// client_time is read from the clock at construction, so it records when build() ran, not
		// when the builder was made.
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
	public static OpenSoltenorOptionsDialogEventBuilder<Object> builder() {
		return new OpenSoltenorOptionsDialogEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		// If no id was set, soltenor_oid is still written, as JSON null, because Gson maps a null
		// String to JsonNull.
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
	 * A records whether setSoltenorOid ran. builder() already returns the Object form, which build()
	 * accepts.
	 */
	public static class OpenSoltenorOptionsDialogEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private OpenSoltenorOptionsDialogEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			// The UTC zone leaves the epoch milliseconds unchanged; only the calendar's unread
			// fields depend on it.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "OpenSoltenorOptionsDialog";
		}

		private Long getSchemaId() {
			// Every event of this class reports this same schema_id, whatever the setters
			// received.
			return 15412L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenSoltenorOptionsDialogMobileAndroid";
		}

		OpenSoltenorOptionsDialogEvent build() {
			return new OpenSoltenorOptionsDialogEvent((OpenSoltenorOptionsDialogEventBuilder<Object>) this);
		}

		@NonNull
		public OpenSoltenorOptionsDialogEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			// Calling this again overwrites the id, and the builder is read only when build()
			// runs.
			this.soltenorOid = soltenorOid;
			return (OpenSoltenorOptionsDialogEventBuilder<Object>)this;
		}


	}
}
