/*
 * Builds an immutable analytics event that carries no caller-supplied data; every field except
 * client_time is a constant returned by the builder. builder() hands out a fresh builder, and
 * build() copies its values into the event's final fields. The event exposes its data as a
 * common-properties object and an event-properties object that holds only event_name.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class AppLoggedInEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;

	private AppLoggedInEvent(
			AppLoggedInEventBuilder builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The clock is read here, during build(), so each event built gets its own timestamp even
		// when several come from one builder.
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static AppLoggedInEventBuilder builder() {
		return new AppLoggedInEventBuilder();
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
	 * This builder has no setters and no type parameters, so builder() followed by build() is the
	 * whole call sequence. build() has no public modifier, so only code in this package can finish
	 * it.
	 */
	public static class AppLoggedInEventBuilder
			extends AnalyticsEvent2.BaseBuilder {
		private AppLoggedInEventBuilder() {
		}
		private Long getClientTime() {
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String getEventType() {
			return "AppLoggedIn";
		}

		private Long getSchemaId() {
			return 20340L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "AppLoggedInMobileAndroid";
		}

		AppLoggedInEvent build() {
			return new AppLoggedInEvent(this);
		}

	}
}
