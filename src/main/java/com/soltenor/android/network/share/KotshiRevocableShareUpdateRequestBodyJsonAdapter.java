/*
 * Reads a JSON body of four keys into a RevocableShareUpdateRequestBody, and writes it back out.
 * The body holds a string "name" and three booleans: "revoked", "visible_on_analytics" and
 * "viewer_identification". fromJson matches keys against OPTIONS in any order and skips unknown
 * ones. After the object ends, it throws one NullPointerException naming every property that was
 * absent or null. toJson writes the four keys in OPTIONS order.
 */
package com.soltenor.android.network.share;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps RevocableShareUpdateRequestBody to JSON. Reading requires all four fields, including
 * "revoked", and there is no "soltenor_oid" key.
 */
public final class KotshiRevocableShareUpdateRequestBodyJsonAdapter extends NamedJsonAdapter<RevocableShareUpdateRequestBody> {
    /**
     * selectName gives 0 for name, 1 for revoked, 2 for visible_on_analytics and 3 for
     * viewer_identification, matching the case labels below.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "revoked", "visible_on_analytics", "viewer_identification");

    public KotshiRevocableShareUpdateRequestBodyJsonAdapter() {
        super("KotshiJsonAdapter(RevocableShareUpdateRequestBody)");
    }

    @Override
    public RevocableShareUpdateRequestBody fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null body, and the null token is consumed.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        boolean isRevoked = false;
        String name = null;
        boolean isViewerIdentificationNeeded = false;
        boolean isVisibleOnAnalytics = false;
        // Three of the four fields are primitives, so each needs a flag. Only name can use null as
        // its absent marker.
        boolean isViewerIdentificationNeeded$set = false;
        boolean isRevoked$set = false;
        boolean isVisibleOnAnalytics$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        name = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextBoolean throws for a non-boolean value, so "revoked":"false" given
                        // as a string is an error, not false.
                        isRevoked = reader.nextBoolean();
                        isRevoked$set = true;
                    } else {
                        // A null "revoked" is consumed but leaves isRevoked$set false, so the
                        // property is reported as missing.
                        reader.nextNull();
                    }
                    break;
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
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
                    // A "soltenor_oid" key, which the create body uses, is skipped here along with
                    // any other unknown key.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // For example, {"name":"n","revoked":false} fails and names isVisibleOnAnalytics and
        // isViewerIdentificationNeeded. The revoked value false counts as set, because its flag is
        // true.
        StringBuilder sb$ = null;
        if (name == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "name");
        }
        if (!isRevoked$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isRevoked");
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
        // The arguments follow the OPTIONS order: name, isRevoked, isVisibleOnAnalytics,
        // isViewerIdentificationNeeded.
        return new RevocableShareUpdateRequestBody(
                name, isRevoked, isVisibleOnAnalytics, isViewerIdentificationNeeded
        );
    }

    @Override
    public void toJson(JsonWriter writer, RevocableShareUpdateRequestBody value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        // Only name can be null here, and it goes out as a JSON null or is dropped, depending on
        // the writer's null setting. The three booleans are always written as true or false.
        writer.value(value.getName());
        writer.name("revoked");
        writer.value(value.isRevoked());
        writer.name("visible_on_analytics");
        writer.value(value.isVisibleOnAnalytics());
        writer.name("viewer_identification");
        writer.value(value.isViewerIdentificationNeeded());
        writer.endObject();
    }
}
