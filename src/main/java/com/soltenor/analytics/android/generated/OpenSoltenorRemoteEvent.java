/*
 * Builds an immutable analytics event with no caller-supplied values; every field except
 * client_time is a constant from the builder. builder() gives a fresh builder, and build() passes
 * it to the private constructor, which copies each getter's result into a final field. The event
 * reports its envelope fields and its event_name as two Gson objects, each created anew on every
 * call.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class OpenSoltenorRemoteEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;

	private OpenSoltenorRemoteEvent(
			OpenSoltenorRemoteEventBuilder builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The clock is read during build(), so each event built gets its own timestamp rather than
		// one fixed when the builder was created.
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static OpenSoltenorRemoteEventBuilder builder() {
		return new OpenSoltenorRemoteEventBuilder();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);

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
	 * This builder has no setters and no type parameters, so the only sequence is builder() and
	 * then the package-private build().
	 */
	public static class OpenSoltenorRemoteEventBuilder
			extends AnalyticsEvent2.BaseBuilder {
		private OpenSoltenorRemoteEventBuilder() {
		}
		private Long getClientTime() {
			// The UTC zone does not change the epoch milliseconds returned, since no date fields
			// of the calendar are read.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String getEventType() {
			return "OpenSoltenorRemote";
		}

		private Long getSchemaId() {
			// This schema_id is the same for every event of this class.
			return 15415L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			// "OpenSoltenorRemote" with "MobileAndroid" appended.
			return "OpenSoltenorRemoteMobileAndroid";
		}

		OpenSoltenorRemoteEvent build() {
			return new OpenSoltenorRemoteEvent(this);
		}

	}
}
