package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event sent when joining a live Soltenor session failed
 */

@SuppressWarnings("unused")
public final class JoinLiveSoltenorSessionFailedEvent extends AnalyticsEvent2 {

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
	 * Whether the Live Soltenor has an access code
	 */
	private final Boolean liveSoltenorHasAccessCode;

	/**
	 * The link of the Live Soltenor
	 */
	private final String liveSoltenorLink;

	/**
	 * The OID of the Soltenor
	 */
	private final String soltenorOid;

	/**
	 * Starts a builder with no fields set. All three values stay null until their setters are
	 * called.
	 */
	public static Builder<Object, Object, Object> builder() {
		return new Builder<Object, Object, Object>();
	}

	@Override
	JsonElement getEventProperties() {
		// Body object for the tracker. Any unset value, including the boxed Boolean, is added as
		// JSON null rather than left out.
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("event_name", eventName);
		jsonObject.addProperty("live_soltenor_has_access_code", liveSoltenorHasAccessCode);
		jsonObject.addProperty("live_soltenor_link", liveSoltenorLink);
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
	private JoinLiveSoltenorSessionFailedEvent(Builder<?, ?, ?> builder) {
		type = builder.getType();
		eventType = builder.getEventType();
		eventSource = builder.getEventSource();
		clientTime = builder.getClientTime();
		schemaId = builder.getSchemaId();
		eventName = builder.getEventName();
		liveSoltenorHasAccessCode = builder.getLiveSoltenorHasAccessCode();
		liveSoltenorLink = builder.getLiveSoltenorLink();
		soltenorOid = builder.getSoltenorOid();
	}

    /**
     * Each type parameter matches one setter: T1 liveSoltenorHasAccessCode, T2 liveSoltenorLink, T3
     * soltenorOid. Each setter returns the same builder with its own slot typed Object.
     */
    public static class Builder<T1, T2, T3>  extends BaseBuilder {

		private Boolean liveSoltenorHasAccessCode;
		private String liveSoltenorLink;
		private String soltenorOid;
	
	    /**
	     * Whether the Live Soltenor has an access code
	     *
	     * @param liveSoltenorHasAccessCode Whether the Live Soltenor has an access code
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<Object, T2, T3> setLiveSoltenorHasAccessCode(@NonNull Boolean liveSoltenorHasAccessCode) {
			this.liveSoltenorHasAccessCode = liveSoltenorHasAccessCode;
	        // Unchecked cast of the same builder; only the type arguments change.
	        return (Builder<Object, T2, T3>) this;
	    }
	
	    /**
	     * The link of the Live Soltenor
	     *
	     * @param liveSoltenorLink The link of the Live Soltenor
	     *
	     * @return This Builder object to allow for chaining of calls
	     * to set methods
	     */
		@NonNull
	    public Builder<T1, Object, T3> setLiveSoltenorLink(@NonNull String liveSoltenorLink) {
			this.liveSoltenorLink = liveSoltenorLink;
	        return (Builder<T1, Object, T3>) this;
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
	    public Builder<T1, T2, Object> setSoltenorOid(@NonNull String soltenorOid) {
			this.soltenorOid = soltenorOid;
	        return (Builder<T1, T2, Object>) this;
	    }

        private Builder() {}

		private String getType() {
			return "Analytics";
		}

		private String getEventType() {
			return "JoinLiveSoltenorSessionFailed";
		}

		private String getEventSource() {
			return "Android";
		}

		private String getEventName() {
			return "JoinLiveSoltenorSessionFailedMobileAndroid";
		}

		private Long getClientTime() {
			// Epoch milliseconds, which are the same in every time zone.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private Boolean getLiveSoltenorHasAccessCode() {
			return this.liveSoltenorHasAccessCode;
		}

		private String getLiveSoltenorLink() {
			return this.liveSoltenorLink;
		}

		private String getSoltenorOid() {
			return this.soltenorOid;
		}

		private Long getSchemaId() {
			return 14219L;
		}

		JoinLiveSoltenorSessionFailedEvent build() {
			return new JoinLiveSoltenorSessionFailedEvent(this);
		}
	}
}
