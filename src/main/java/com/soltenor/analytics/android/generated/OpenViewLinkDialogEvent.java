package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event sent when the view link dialog opened
 */

@SuppressWarnings("unused")
public final class OpenViewLinkDialogEvent extends AnalyticsEvent2 {

	/**
	 * Only eventName goes into the event body. The other five fields form the "core" object, and
	 * all of them except clientTime are fixed by the builder.
	 */
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;

	/**
	 * OID of the presentation the link will be opened for.
	 */
	private final String soltenorOid;

	/**
	 * OID of the view link opened.
	 */
	private final String viewLinkOid;

	/**
	 * Starts a builder with no fields set. Both OIDs stay null until their setters are called.
	 */
	public static Builder<Object, Object> builder() {
		return new Builder<Object, Object>();
	}

	@Override
	JsonElement getEventProperties() {
		// Body object for the tracker. An unset OID is added as JSON null rather than left out.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("event_name", eventName);
		jsonObject.addProperty("soltenor_oid", soltenorOid);
		jsonObject.addProperty("view_link_oid", viewLinkOid);
		return jsonObject;
	}

	@Override
	JsonElement getCommonProperties() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("type", type);
		jsonObject.addProperty("event_type", eventType);
		jsonObject.addProperty("event_source", eventSource);
		jsonObject.addProperty("client_time", clientTime);
		jsonObject.addProperty("schema_id", schemaId);
		return jsonObject;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * Only Builder.build reaches this. clientTime is read here, so it marks when build() runs, not
	 * when the builder was made.
	 */
	private OpenViewLinkDialogEvent(Builder<?, ?> builder) {
		type = builder.getType();
		eventType = builder.getEventType();
		eventSource = builder.getEventSource();
		clientTime = builder.getClientTime();
		schemaId = builder.getSchemaId();
		eventName = builder.getEventName();
		soltenorOid = builder.getSoltenorOid();
		viewLinkOid = builder.getViewLinkOid();
	}

    /**
     * T1 matches setSoltenorOid and T2 matches setViewLinkOid. Each setter returns the same builder
     * with its own slot typed Object.
     */
    public static class Builder<T1, T2>  extends BaseBuilder {

		private String soltenorOid;
		private String viewLinkOid;
	
	    /**
	     * OID of the presentation the link will be opened for.
	     *
	     * @param soltenorOid OID of the presentation the link will be opened for.
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<Object, T2> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
	        return (Builder<Object, T2>) this;
	    }
	
	    /**
	     * OID of the view link opened.
	     *
	     * @param viewLinkOid OID of the view link opened.
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
	    @NonNull
	    public Builder<T1, Object> setViewLinkOid(@Nullable String viewLinkOid) {
			// Unlike setSoltenorOid, this accepts null, which is then sent as JSON null.
			this.viewLinkOid = viewLinkOid;
	        return (Builder<T1, Object>) this;
	    }

        private Builder() {}

		private String getType() {
			return "Analytics";
		}

		private String getEventType() {
			return "OpenViewLinkDialog";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "OpenViewLinkDialogMobileAndroid";
		}

		private Long getClientTime() {
			// Epoch milliseconds, which are the same in every time zone.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private String getSoltenorOid() {
			return this.soltenorOid;
		}

		private String getViewLinkOid() {
			return this.viewLinkOid;
		}

		private Long getSchemaId() {
			return 17185L;
		}

		OpenViewLinkDialogEvent build() {
			return new OpenViewLinkDialogEvent(this);
		}
	}
}
