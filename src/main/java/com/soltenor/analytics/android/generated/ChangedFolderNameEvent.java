/*
 * Builds an immutable analytics event that reports one caller-supplied folder_uid next to fixed
 * type, event type, source, name and schema values. A caller obtains a builder with builder(),
 * sets the folder id, and calls build(), whose private constructor copies each builder getter once
 * into final fields. The event returns its data as two new Gson objects: shared envelope fields in
 * the common properties and event_name with folder_uid in the event properties.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public final class ChangedFolderNameEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String folderUid;

	private ChangedFolderNameEvent(
			ChangedFolderNameEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();
		// folderUid is null if setFolderUid was never called, and getEventProperties then writes
		// folder_uid as JSON null, because Gson maps a null String to JsonNull.
		this.folderUid = builder.getFolderUid();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static ChangedFolderNameEventBuilder<Object> builder() {
		return new ChangedFolderNameEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		properties.addProperty("folder_uid", folderUid);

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
	 * A marks only whether setFolderUid ran. The setter returns this same instance through an
	 * unchecked cast rather than a copy, so chained calls keep changing one object.
	 */
	public static class ChangedFolderNameEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private String folderUid;
		private ChangedFolderNameEventBuilder() {
		}
		private Long getClientTime() {
			// The UTC zone does not change the epoch milliseconds returned; the value is read
			// fresh on every call, at build time.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String getEventType() {
			return "ChangedFolderName";
		}

		private Long getSchemaId() {
			return 14024L;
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
			return "ChangedFolderNameMobileAndroid";
		}

		ChangedFolderNameEvent build() {
			return new ChangedFolderNameEvent((ChangedFolderNameEventBuilder<Object>) this);
		}

		@NonNull
		public ChangedFolderNameEventBuilder<Object> setFolderUid(@NonNull String folderUid) {
			// A second call replaces the first id, and the value is read only when build() runs.
			this.folderUid = folderUid;
			return (ChangedFolderNameEventBuilder<Object>)this;
		}


	}
}
