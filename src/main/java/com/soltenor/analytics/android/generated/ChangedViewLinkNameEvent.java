/*
 * Builds an immutable analytics event that reports a soltenor_oid and a view_link_oid alongside
 * constant type, event type, source, name and schema values. setSoltenorOid takes a non-null id,
 * while setViewLinkOid accepts null. build() passes the builder to the private constructor, which
 * copies each value once. The event exposes its envelope fields and its two ids as separate Gson
 * objects, each built anew on every call.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event carrying the soltenor id and an optional view link id.
 */
@SuppressWarnings("ALL")
public final class ChangedViewLinkNameEvent
		extends AnalyticsEvent2 {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final String soltenorOid;
	private final String viewLinkOid;

	private ChangedViewLinkNameEvent(
			ChangedViewLinkNameEventBuilder<Object, Object> builder) {
		this.type = builder.getType();
		this.eventType = builder.getEventType();
		this.eventSource = builder.getEventSource();
		this.clientTime = builder.getClientTime();
		this.schemaId = builder.getSchemaId();
		this.eventName = builder.getEventName();
		this.soltenorOid = builder.getSoltenorOid();
		// Both ids are held by reference from this point; later setter calls on the builder do not
		// reach an event already built.
		this.viewLinkOid = builder.getViewLinkOid();

	}

	/**
	 * Create a new instance of the event builder.
	 *
	 * @return A new instance of the event builder.
	 */
	public static ChangedViewLinkNameEventBuilder<Object, Object> builder() {
		return new ChangedViewLinkNameEventBuilder<>();
	}

	@Override
	JsonElement getEventProperties() {
		final JsonObject properties = new JsonObject();
		properties.addProperty("event_name", eventName);
		properties.addProperty("soltenor_oid", soltenorOid);
		// view_link_oid is JSON null whether setViewLinkOid was never called or was called with
		// null; the output cannot tell these two cases apart.
		properties.addProperty("view_link_oid", viewLinkOid);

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
	 * A tracks setSoltenorOid and B tracks setViewLinkOid. Each setter moves only its own slot to
	 * Object and returns the same instance.
	 */
	public static class ChangedViewLinkNameEventBuilder<A, B>
			extends AnalyticsEvent2.BaseBuilder {
		private String soltenorOid;
		private String viewLinkOid;
		private ChangedViewLinkNameEventBuilder() {
		}
		private String getSoltenorOid() {
			return soltenorOid;
		}

		private Long getClientTime() {
			// Epoch milliseconds are independent of the zone given, so UTC here does not change
			// the value stored as client_time.
			return Calendar
					.getInstance(TimeZone.getTimeZone("UTC"))
					.getTimeInMillis();
		}

		private String getEventType() {
			return "ChangedViewLinkName";
		}

		private Long getSchemaId() {
			// Each event of this class carries this same schema_id; no setter affects it.
			return 17147L;
		}

		private String getType() {
			return "Analytics";
		}

		private String getViewLinkOid() {
			return viewLinkOid;
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "ChangedViewLinkNameMobileAndroid";
		}

		ChangedViewLinkNameEvent build() {
			// The cast only adjusts the static type to the constructor's parameter; no copy of the
			// builder is made.
			return new ChangedViewLinkNameEvent((ChangedViewLinkNameEventBuilder<Object, Object>) this);
		}

		@NonNull
		public ChangedViewLinkNameEventBuilder<Object, B> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
			return (ChangedViewLinkNameEventBuilder<Object, B>)this;
		}

		@NonNull
		public ChangedViewLinkNameEventBuilder<A, Object> setViewLinkOid(@Nullable String viewLinkOid) {
			this.viewLinkOid = viewLinkOid;
			return (ChangedViewLinkNameEventBuilder<A, Object>)this;
		}


	}
}
