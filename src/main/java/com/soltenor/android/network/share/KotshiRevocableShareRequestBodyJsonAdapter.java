/*
 * Reads a JSON body of four keys into a RevocableShareRequestBody: a string "name", a string
 * "soltenor_oid", and two booleans. It writes the same body back out. fromJson accepts the keys in
 * any order and skips unknown ones. Once the object ends, it throws one NullPointerException
 * naming every property that was absent or null. toJson emits the four keys in OPTIONS order.
 */
package com.soltenor.android.network.share;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps RevocableShareRequestBody to JSON, and all four fields are required when reading. Unlike
 * the update body, it carries "soltenor_oid" and has no "revoked".
 */
public final class KotshiRevocableShareRequestBodyJsonAdapter extends NamedJsonAdapter<RevocableShareRequestBody> {
    /**
     * Order must match the case labels: 0 name, 1 soltenor_oid, 2 visible_on_analytics, 3
     * viewer_identification.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "soltenor_oid", "visible_on_analytics", "viewer_identification");

    public KotshiRevocableShareRequestBodyJsonAdapter() {
        super("KotshiJsonAdapter(RevocableShareRequestBody)");
    }

    @Override
    public RevocableShareRequestBody fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null body, and the null token is consumed.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String name = null;
        boolean isViewerIdentificationNeeded = false;
        String soltenorOid = null;
        boolean isVisibleOnAnalytics = false;
        // The two booleans need flags because their false default cannot mark absence. The strings
        // use null for that.
        boolean isVisibleOnAnalytics$set = false;
        boolean isViewerIdentificationNeeded$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        name = reader.nextString();
                    } else {
                        // An explicit null name is consumed and left unassigned, so it counts as
                        // missing.
                        reader.nextNull();
                    }
                    break;
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        soltenorOid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextBoolean throws for a non-boolean value, so the quoted string "true"
                        // is rejected rather than converted.
                        isVisibleOnAnalytics = reader.nextBoolean();
                        isVisibleOnAnalytics$set = true;
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 3:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isViewerIdentificationNeeded = reader.nextBoolean();
                        isViewerIdentificationNeeded$set = true;
                    } else {
                        reader.nextNull();
                    }
                    break;
                case -1:
                    // A "revoked" key, which the update body uses, lands here and is ignored along
                    // with any other unknown key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // For example, {"name":"a","soltenor_oid":"b","visible_on_analytics":true} passes every
        // check except the last, and the exception names only isViewerIdentificationNeeded.
        StringBuilder sb$ = null;
        if (name == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "name");
        }
        if (soltenorOid == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "soltenorOid");
        }
        if (!isVisibleOnAnalytics$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isVisibleOnAnalytics");
        }
        if (!isViewerIdentificationNeeded$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isViewerIdentificationNeeded");
        }
        if (sb$ != null) {
            throw new NullPointerException(sb$.toString());
        }
        // The arguments go in constructor order (name, soltenorOid, then the two booleans), which
        // matches OPTIONS but not the order in which the locals were declared.
        return new RevocableShareRequestBody(
                name, soltenorOid, isVisibleOnAnalytics, isViewerIdentificationNeeded
        );
    }

    @Override
    public void toJson(JsonWriter writer, RevocableShareRequestBody value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        // toJson writes whatever the getters return, with no checks. A body that was read by
        // fromJson always has non-null name and soltenorOid.
        writer.value(value.getName());
        writer.name("soltenor_oid");
        writer.value(value.getSoltenorOid());
        writer.name("visible_on_analytics");
        writer.value(value.isVisibleOnAnalytics());
        writer.name("viewer_identification");
        writer.value(value.isViewerIdentificationNeeded());
        writer.endObject();
    }
}
