/*
 * Builds an immutable analytics event that carries no caller-supplied data; all fields except
 * client_time come from constant builder getters. builder() creates a builder, and build() passes
 * it to the private constructor, which copies each value into a final field. The event exposes a
 * common-properties object with the envelope fields and an event-properties object holding only
 * event_name.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class OpenProductSwitcherEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;

	private OpenProductSwitcherEvent(
			OpenProductSwitcherEventBuilder builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// The timestamp is taken during build(), so each event built records its own time even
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
	public static OpenProductSwitcherEventBuilder builder() {
		return new OpenProductSwitcherEventBuilder();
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
	 * This builder has no setters and no type parameters; builder() followed by the
	 * package-private build() is the whole call sequence.
	 */
	public static class OpenProductSwitcherEventBuilder
			extends AnalyticsEvent2.BaseBuilder {
		private OpenProductSwitcherEventBuilder() {
		}
		private Long getClientTime() {
			// Epoch milliseconds do not depend on the zone passed; UTC sets only calendar fields
			// that are never read.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String getEventType() {
			return "OpenProductSwitcher";
		}

		private Long getSchemaId() {
			return 14386L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenProductSwitcherMobileAndroid";
		}

		OpenProductSwitcherEvent build() {
			return new OpenProductSwitcherEvent(this);
		}

	}
}
