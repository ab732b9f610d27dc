/*
 * Builds an immutable analytics event that reports a folder_uid and a soltenor_oid next to fixed
 * type, event type, source, name and schema values. A caller gets a builder from builder(), sets
 * the two ids through chained setters, and build() passes the builder to the private constructor,
 * which copies each value into a final field once. The event then hands its data out as two
 * freshly built Gson objects: common properties, shaped like those of the other events in this
 * package, and event properties specific to this event. client_time is read from the clock inside
 * the constructor, so it marks when build() ran, not when the builder was created.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class AddPresentationToFolderEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String folderUid;
	private final String soltenorOid;

	/**
	 * Only folderUid and soltenorOid depend on the caller; every other getter returns a constant
	 * or the clock. Later setter calls on the builder do not reach an event already built, since
	 * these fields are final and Strings cannot change.
	 */
	private AddPresentationToFolderEvent(
			AddPresentationToFolderEventBuilder<Object, Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();
		this.folderUid = builder.getFolderUid();
		this.soltenorOid = builder.getSoltenorOid();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static AddPresentationToFolderEventBuilder<Object, Object> builder() {
		return new AddPresentationToFolderEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		// An unset folder or soltenor id is added as JSON null rather than left out.
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		properties.addProperty("folder_uid", folderUid);
		properties.addProperty("soltenor_oid", soltenorOid);

		return properties;
	}

	@Override
	JsonElement getCommonProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("type", type);
		properties.addProperty("event_type", eventType);
		properties.addProperty("event_source", eventSource);
		// clientTime is never null here, because the builder's getter always returns a boxed clock
		// reading, so client_time is always a JSON number.
		properties.addProperty("client_time", clientTime);
		properties.addProperty("schema_id", schemaId);

		return properties;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * A and B are compile-time markers only. setFolderUid moves the first slot to Object and
	 * setSoltenorOid moves the second, and each returns this same instance through an unchecked
	 * cast.
	 */
	public static class AddPresentationToFolderEventBuilder<A, B>
			extends AnalyticsEvent2.BaseBuilder {
		private String folderUid;
		private AddPresentationToFolderEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			// Epoch milliseconds do not depend on the zone given here; UTC only sets the
			// calendar's fields, which are not read.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "AddPresentationToFolder";
		}

		private Long getSchemaId() {
			return 13998L;
		}

		private String getFolderUid() {
			return folderUid;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "AddPresentationToFolderMobileAndroid";
		}

		AddPresentationToFolderEvent build() {
			// The cast changes only the static type to match the constructor's parameter; the same
			// builder object is passed, not a copy.
			return new AddPresentationToFolderEvent((AddPresentationToFolderEventBuilder<Object, Object>) this);
		}

		@NonNull
		public AddPresentationToFolderEventBuilder<Object, B> setFolderUid(@NonNull String folderUid) {
			// A later call overwrites an earlier one; the value is read only when build() runs.
			this.folderUid = folderUid;
			return (AddPresentationToFolderEventBuilder<Object, B>)this;
		}

		@NonNull
		public AddPresentationToFolderEventBuilder<A, Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
			return (AddPresentationToFolderEventBuilder<A, Object>)this;
		}


	}
}
