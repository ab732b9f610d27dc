/*
 * Converts between FolderAssociation and a two-key JSON object with snake_case keys. Both string
 * values must be present and non-null when reading, and any other key is skipped. Writing emits
 * the same two keys in the same order.
 */
package com.soltenor.android.network.folders;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiFolderAssociationJsonAdapter extends NamedJsonAdapter<FolderAssociation> {
    /**
     * JSON uses snake_case keys: "group_uuid" feeds folderUUID (index 0), "soltenor_oid" feeds
     * soltenorOid (index 1).
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("group_uuid", "soltenor_oid");

    public KotshiFolderAssociationJsonAdapter() {
        super("KotshiJsonAdapter(FolderAssociation)");
    }

    @Override
    public FolderAssociation fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null for the whole value returns null instead of an object.
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        String folderUUID = null;
        String soltenorOid = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    // A JSON null for either key leaves the variable null, so it fails the
                    // required check just like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextString also accepts a JSON number and returns its text, so
                    // "group_uuid":42 is read as "42".
                    folderUUID = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    soltenorOid = reader.nextString();
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Reported names are property names, so {"group_uuid":"g"} throws a NullPointerException
        // naming soltenorOid.
        if (folderUUID == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "folderUUID");
        }
        if (soltenorOid == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "soltenorOid");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new FolderAssociation(folderUUID, soltenorOid);
    }

    @Override
    public void toJson(JsonWriter writer, FolderAssociation value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("group_uuid");
        writer.value(value.getFolderUUID());
        writer.name("soltenor_oid");
        writer.value(value.getSoltenorOid());
        writer.endObject();
    }
}
