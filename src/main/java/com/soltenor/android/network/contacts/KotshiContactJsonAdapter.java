/*
 * Converts between Contact and a JSON object with the keys "name", "username", "email", "id" and
 * "avatar". Parsing reads each known key as a string and skips any other key. After the object
 * ends, it rejects the input if any key other than name was missing or null. Serialising writes
 * all five keys in fixed order from the getters.
 */
package com.soltenor.android.network.contacts;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiContactJsonAdapter extends NamedJsonAdapter<Contact> {
    /**
     * Index order here drives the switch below: 0 is name, 1 username, 2 email, 3 id and 4 avatar.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name", "username", "email", "id", "avatar");

    public KotshiContactJsonAdapter() {
        super("KotshiJsonAdapter(Contact)");
    }

    @Override
    public Contact fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        String name = null;
        String username = null;
        String email = null;
        String id = null;
        // The JSON key "avatar" is stored as avatarUrl, and error messages use this property name
        // rather than the key.
        String avatarUrl = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    // A JSON null is consumed and leaves the value null. For name that is
                    // accepted, but for the other four fields it later counts as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    name = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    username = reader.nextString();
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    email = reader.nextString();
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    id = reader.nextString();
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    avatarUrl = reader.nextString();
                    break;
                // Unknown keys are skipped along with their values, so extra fields, including
                // nested objects, do not stop parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // name has no check, so {"username":"u","email":"e","id":"1","avatar":"a"} yields a
        // Contact with a null name. Dropping "avatar" instead throws a NullPointerException naming
        // avatarUrl.
        if (username == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "username");
        }
        if (email == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "email");
        }
        if (id == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "id");
        }
        if (avatarUrl == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "avatarUrl");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new Contact(name, username, email, id, avatarUrl);
    }

    @Override
    public void toJson(JsonWriter writer, Contact value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // JsonWriter.value(String) writes JSON null for a null string, so a Contact with a null
        // name still gets a "name" key on output.
        writer.name("name");
        writer.value(value.getName());
        writer.name("username");
        writer.value(value.getUsername());
        writer.name("email");
        writer.value(value.getEmail());
        writer.name("id");
        writer.value(value.getId());
        writer.name("avatar");
        writer.value(value.getAvatarUrl());
        writer.endObject();
    }
}
