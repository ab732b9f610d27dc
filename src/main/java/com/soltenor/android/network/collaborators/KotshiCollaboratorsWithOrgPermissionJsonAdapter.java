/*
 * Converts a JSON object holding an "organization" permission and an "individual" list of
 * collaborators to a CollaboratorsWithOrgPermission and back. Instead of reading the nested values
 * itself, it delegates each one to an adapter obtained from the Moshi instance passed to the
 * constructor. Those nested types are therefore parsed and written by whatever Moshi has
 * registered for them.
 */
package com.soltenor.android.network.collaborators;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCollaboratorsWithOrgPermissionJsonAdapter extends NamedJsonAdapter<CollaboratorsWithOrgPermission> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("organization","individual");

    /**
     * Each delegate is resolved once in the constructor and reused for every read and write. The
     * list adapter is looked up with the full List<Collaborator> type, so Moshi can supply one
     * that knows its element type.
     */
    private final JsonAdapter<OrganizationPermission> organizationPermissionAdapter;
    private final JsonAdapter<List<Collaborator>> collaboratorsAdapter;

    public KotshiCollaboratorsWithOrgPermissionJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(CollaboratorsWithOrgPermission)");
        this.organizationPermissionAdapter = moshi.adapter(OrganizationPermission.class);
        this.collaboratorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Collaborator.class));
    }

    @Override public CollaboratorsWithOrgPermission fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        OrganizationPermission organizationPermission = null;
        List<Collaborator> collaborators = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // No null check precedes these calls. A JSON null is handed to the delegate, which
                // decides whether it becomes null or an error.
                case 0:
                    organizationPermission = organizationPermissionAdapter.fromJson(reader);
                    break;
                case 1:
                    collaborators = collaboratorsAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        StringBuilder sb = null;
        // Only collaborators is required. organizationPermission may be null from an absent key or
        // from its delegate, and is passed on unchanged. The error names the property
        // collaborators, not the key individual.
        if (collaborators == null) {
            sb = KotshiUtils.appendNullableError(sb, "collaborators");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }
        return new CollaboratorsWithOrgPermission(organizationPermission, collaborators);
    }

    @Override public void toJson(JsonWriter writer, CollaboratorsWithOrgPermission value) throws IOException {
        // Both keys are written in OPTIONS order through the same delegates, so a null
        // organizationPermission is handed to its adapter to encode.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("organization");
        organizationPermissionAdapter.toJson(writer, value.getOrganizationPermission());
        writer.name("individual");
        collaboratorsAdapter.toJson(writer, value.getCollaborators());
        writer.endObject();
    }
}
