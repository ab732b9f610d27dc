/*
 * Maps a JSON object with email and permission keys to a CollaboratorPermission and back; reading
 * requires both values.
 */
package com.soltenor.android.network.collaborators;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCollaboratorPermissionJsonAdapter extends NamedJsonAdapter<CollaboratorPermission> {
    /**
     * Index 0 is "email" and index 1 is "permission", matching the two cases in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("email","permission");

    public KotshiCollaboratorPermissionJsonAdapter() {
        super("KotshiJsonAdapter(CollaboratorPermission)");
    }

    @Override public CollaboratorPermission fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String email = null;
        String permission = null;
        // Unknown keys are skipped with their values. An explicit null for a known key is consumed
        // and left as null, which the checks after the loop treat as missing.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        email = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        permission = reader.nextString();
                    }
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
        // Both checks run before anything is thrown. An object with only an email fails with a
        // message naming permission, and an empty object names both fields.
        StringBuilder sb = null;
        if (email == null) {
            sb = KotshiUtils.appendNullableError(sb, "email");
        }
        if (permission == null) {
            sb = KotshiUtils.appendNullableError(sb, "permission");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }
        return new CollaboratorPermission(email, permission);
    }

    @Override public void toJson(JsonWriter writer, CollaboratorPermission value) throws IOException {
        // A null value is written as JSON null; otherwise both keys are written in OPTIONS order.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("email");
        writer.value(value.getEmail());
        writer.name("permission");
        writer.value(value.getPermission());
        writer.endObject();
    }
}
