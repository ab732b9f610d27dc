/*
 * Builds a login analytics event whose only caller-supplied value is the auth provider. newBuilder
 * returns a builder, setAuthProvider stores the provider, and build copies the builder's values
 * into this immutable event. The other values are fixed strings, a fixed schema id and a UTC
 * timestamp, which the private constructor reads once, so client_time records when build ran. The
 * two build methods then split the fields into an envelope object and an event object.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

public final class Login extends AnalyticsEvent {
	private final String type;
	private final String eventType;
	private final String eventSource;
	private final Long clientTime;
	private final Long schemaId;
	private final String eventName;
	private final BodyLoginAuthProvider loginAuthProvider;

	private Login(LoginBuilder<Object> b) {
		this.type = b.getType();
		this.eventType = b.getEventType();
		this.eventSource = b.getEventSource();
		this.clientTime = b.getClientTime();
		this.schemaId = b.getSchemaId();
		this.eventName = b.getEventName();
		this.loginAuthProvider = b.getAuthProvider();
	}

	public static LoginBuilder<Object> newBuilder() {
		return new LoginBuilder<>();
	}

	public static class LoginBuilder<T> extends AnalyticsEvent.Builder {
		private BodyLoginAuthProvider authProvider;

		private LoginBuilder() {
		}

		private java.lang.Long getClientTime() {
			// Returns epoch milliseconds, and getTimeInMillis gives the same number whatever zone
			// the Calendar uses.
			return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
		}

		private java.lang.Long getSchemaId() {
			return 8643L;
		}

		private BodyLoginAuthProvider getAuthProvider() {
			return authProvider;
		}

		@SuppressWarnings("unchecked")
		public @NonNull
		LoginBuilder<Object> setAuthProvider(BodyLoginAuthProvider authProvider) {
			this.authProvider = authProvider;
			// The cast is unchecked but always succeeds at runtime because generics are erased, so
			// chained calls keep the Object-typed builder.
			return (LoginBuilder<Object>) this;
		}

		@SuppressWarnings("unchecked")
		Login build() {
			return new Login((LoginBuilder<Object>) this);
		}

		private java.lang.String getType() {
			return "Analytics";
		}

		private java.lang.String getEventType() {
			return "Login";
		}

		private java.lang.String getEventSource() {
			return "Android";
		}

		private java.lang.String getEventName() {
			return "LoginMobileAndroid";
		}

	}

	@Override
	com.google.gson.JsonElement buildCommonProperties() {
		final com.google.gson.JsonObject eventJson = new com.google.gson.JsonObject();
		eventJson.addProperty("type", type);
		eventJson.addProperty("event_type", eventType);
		eventJson.addProperty("event_source", eventSource);
		eventJson.addProperty("client_time", clientTime);
		eventJson.addProperty("schema_id", schemaId);
		return eventJson;
	}

	@Override
	com.google.gson.JsonElement buildEventProperties() {
		final com.google.gson.JsonObject eventJson = new com.google.gson.JsonObject();
		eventJson.addProperty("event_name", eventName);
		// setAuthProvider must have been given a non-null value before this runs, because toString
		// is called on the provider directly.
		eventJson.addProperty("login_auth_provider", loginAuthProvider.toString());
		return eventJson;
	}

	@Override
	String getType() {
		return type;
	}

	public enum BodyLoginAuthProvider {
		SOLTENOR,
		GOOGLE,
		FACEBOOK
	}

}
