package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event sent when a presentation is removed from a folder
 */

@SuppressWarnings("unused")
public final class RemovePresentationFromFolderEvent extends AnalyticsEvent2 {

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
	 * Uid of the folder which the presentation will be removed from
	 */
	private final String folderUid;

	/**
	 * The OID of the Soltenor
	 */
	private final String soltenorOid;

	/**
	 * Starts a builder with no fields set. folderUid and soltenorOid stay null until their setters
	 * are called.
	 */
	public static Builder<Object, Object> builder() {
		return new Builder<Object, Object>();
	}

	@Override
	JsonElement getEventProperties() {
		// Body object for the tracker, with keys in this order. An unset value is added as JSON
		// null rather than left out.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("event_name", eventName);
		jsonObject.addProperty("folder_uid", folderUid);
		jsonObject.addProperty("soltenor_oid", soltenorOid);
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
	private RemovePresentationFromFolderEvent(Builder<?, ?> builder) {
		type = builder.getType();
		eventType = builder.getEventType();
		eventSource = builder.getEventSource();
		clientTime = builder.getClientTime();
		schemaId = builder.getSchemaId();
		eventName = builder.getEventName();
		folderUid = builder.getFolderUid();
		soltenorOid = builder.getSoltenorOid();
	}

    /**
     * T1 matches setFolderUid and T2 matches setSoltenorOid. Each setter returns the same builder
     * with its own slot typed Object.
     */
    public static class Builder<T1, T2>  extends BaseBuilder {

		private String folderUid;
		private String soltenorOid;
	
	    /**
	     * Uid of the folder which the presentation will be removed from
	     *
	     * @param folderUid Uid of the folder which the presentation will be removed from
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<Object, T2> setFolderUid(@NonNull String folderUid) {
			this.folderUid = folderUid;
	        // Unchecked cast of the same builder; only the type arguments change.
	        return (Builder<Object, T2>) this;
	    }
	
	    /**
	     * The OID of the Soltenor
	     *
	     * @param soltenorOid The OID of the Soltenor
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<T1, Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
	        return (Builder<T1, Object>) this;
	    }

        private Builder() {}

		private String getType() {
			return "Analytics";
		}

		private String getEventType() {
			return "RemovePresentationFromFolder";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "RemovePresentationFromFolderMobileAndroid";
		}

		private Long getClientTime() {
			// Epoch milliseconds, which are the same in every time zone.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private String getFolderUid() {
			return this.folderUid;
		}

		private String getSoltenorOid() {
			return this.soltenorOid;
		}

		private Long getSchemaId() {
			return 14440L;
		}

		RemovePresentationFromFolderEvent build() {
			return new RemovePresentationFromFolderEvent(this);
		}
	}
}
