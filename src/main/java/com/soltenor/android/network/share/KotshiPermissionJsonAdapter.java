/*
 * Reads a one-key JSON object whose boolean "view" becomes the isView value of a Permission, and
 * writes it back under the same key. fromJson throws unless a non-null boolean was read for that
 * key.
 */
package com.soltenor.android.network.share;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPermissionJsonAdapter extends NamedJsonAdapter<Permission> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("view");

    public KotshiPermissionJsonAdapter() {
        super("KotshiJsonAdapter(Permission)");
    }

    @Override
    public Permission fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // isView starts as false, which looks the same as a real false, so isView$set tracks
        // whether a boolean was actually read.
        boolean isView = false;
        boolean isView$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isView = reader.nextBoolean();
                        isView$set = true;
                    } else {
                        // A null "view" is consumed but leaves isView$set false, which produces
                        // the error below.
                        reader.nextNull();
                    }
                    break;
                case -1:
                    // Any other key is skipped with its value.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        StringBuilder sb$ = null;
        if (!isView$set) {
            // The error names the property isView, not the JSON key "view".
            sb$ = KotshiUtils.appendNullableError(sb$, "isView");
        }
        if (sb$ != null) {
            throw new NullPointerException(sb$.toString());
        }
        return new Permission(
                isView
        );
    }

    @Override
    public void toJson(JsonWriter writer, Permission value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("view");
        writer.value(value.isView());
        writer.endObject();
    }
}
