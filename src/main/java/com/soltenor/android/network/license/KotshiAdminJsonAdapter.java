/*
 * Converts an Admin to and from a JSON object with the keys "user_id" and "email", both read as
 * strings. fromJson collects the two values while walking the object's names. It refuses to build
 * an Admin unless both keys were present and non-null. toJson writes the same two keys back, so
 * its output reads back through fromJson.
 */
package com.soltenor.android.network.license;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAdminJsonAdapter extends NamedJsonAdapter<Admin> {
    /**
     * Order fixes the indexes selectName returns: 0 for "user_id", 1 for "email", and -1 for any
     * other name.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("user_id", "email");

    public KotshiAdminJsonAdapter() {
        super("KotshiJsonAdapter(Admin)");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Admin fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of the whole object yields null rather than an Admin.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (Admin) reader.nextNull();
        }

        String _userId = null;
        String _email = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A null value is consumed but not stored, so an earlier value for a repeated
                    // key survives it.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _userId = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _email = reader.nextString();
                    }
                    break;
                case -1:
                default:
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped here.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Missing names are appended to one builder, so a body lacking both keys reports "userId"
        // and "email" in a single NullPointerException.
        StringBuilder errorBuilder = null;
        if (_userId == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "userId");
        }
        if (_email == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "email");
        }
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }

        return new Admin(
                _userId,
                _email);
    }

    @Override
    public void toJson(JsonWriter writer, Admin value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("user_id");
        writer.value(value.getUserId());
        writer.name("email");
        writer.value(value.getEmail());
        writer.endObject();
    }
}
