/*
 * Turns a team-access change into two Gson objects: buildCommonProperties holds the shared
 * envelope keys (type, event_type, event_source, client_time, schema_id), and buildEventProperties
 * holds the event name, the organization id, the role and one further key. Both methods read the
 * same private fields, and no key is written by both.
 */
package com.soltenor.analytics.android.generated;

public final class ChangeTeamAccess extends AnalyticsEvent {
	private String type;
	private String eventType;
	private String eventSource;
	private Long clientTime;
	private Long schemaId;
	private String eventName;
	private String soltenorOid;
	private Integer organizationId;
	private BodyTeamAccessRole teamAccessRole;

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
		eventJson.addProperty("organization_id", organizationId);
		// The value is the constant name, e.g. "EDITOR".
		eventJson.addProperty("team_access_role", (teamAccessRole != null) ? teamAccessRole.toString() : null);
		return eventJson;
	}

	@Override
	String getType() {
		return type;
	}

	/**
	 * The role is sent by its constant name, so renaming a constant changes the string in the
	 * emitted JSON.
	 */
	public enum BodyTeamAccessRole {
		VIEWER,
		COMMENTER,
		EDITOR,
		NONE
	}

}
