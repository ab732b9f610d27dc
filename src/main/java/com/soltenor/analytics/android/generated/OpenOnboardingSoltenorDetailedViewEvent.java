package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Immutable event whose only caller-supplied value is the soltenor id. It is built only through the
 * builder.
 */
@SuppressWarnings("ALL")
public final class OpenOnboardingSoltenorDetailedViewEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;

	private OpenOnboardingSoltenorDetailedViewEvent(
			OpenOnboardingSoltenorDetailedViewEventBuilder<Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		// Read once per build(), so each built event gets the time of its own construction.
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
	public static OpenOnboardingSoltenorDetailedViewEventBuilder<Object> builder() {
		return new OpenOnboardingSoltenorDetailedViewEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		// If setSoltenorOid was never called, soltenor_oid is sent as JSON null.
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
		properties.addProperty("schema_id", schemaId);

		return properties;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * A marks whether setSoltenorOid was called. The setter returns this same instance with a new
	 * static type, not a copy.
	 */
	public static class OpenOnboardingSoltenorDetailedViewEventBuilder<A>
			extends AnalyticsEvent2.BaseBuilder {
		private OpenOnboardingSoltenorDetailedViewEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		/**
		 * Millisecond epoch time. The UTC zone does not change the value.
		 */
		private Long getClientTime() {
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String soltenorOid;

		private String getEventType() {
			return "OpenOnboardingSoltenorDetailedView";
		}

		private Long getSchemaId() {
			return 15393L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenOnboardingSoltenorDetailedViewMobileAndroid";
		}

		OpenOnboardingSoltenorDetailedViewEvent build() {
			return new OpenOnboardingSoltenorDetailedViewEvent((OpenOnboardingSoltenorDetailedViewEventBuilder<Object>) this);
		}

		@NonNull
		public OpenOnboardingSoltenorDetailedViewEventBuilder<Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
			return (OpenOnboardingSoltenorDetailedViewEventBuilder<Object>)this;
		}


	}
}
