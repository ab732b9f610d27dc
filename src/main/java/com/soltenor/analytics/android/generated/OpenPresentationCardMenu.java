/*
 * Turns the opening of a presentation card menu into two Gson objects that share no keys: envelope
 * values come from buildCommonProperties, and the event name, the oid and the right come from
 * buildEventProperties. getType returns the same field that the envelope writes under "type".
 */
package com.soltenor.analytics.android.generated;

/**
 * Common envelope keys plus soltenor_oid and the user's right on the presentation.
 */
public final class OpenPresentationCardMenu extends AnalyticsEvent {
	private String type;
	private String eventType;
	private String eventSource;
	private Long clientTime;
	private Long schemaId;
	private String eventName;
	private String soltenorOid;
	private BodyPresentationUserRight presentationUserRight;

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
		eventJson.addProperty("soltenor_oid", soltenorOid);
		// Serialized as the constant name, e.g. "VIEWER".
		eventJson.addProperty("presentation_user_right", (presentationUserRight != null) ? presentationUserRight.toString() : null);
		return eventJson;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * A null right is still written, as JSON null through Gson's addProperty, so the key is
	 * present in every event object.
	 */
	public enum BodyPresentationUserRight {
		OWNER,
		EDITOR,
		COMMENTER,
		VIEWER,
		UNKNOWN
	}

}
