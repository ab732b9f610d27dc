/*
 * Reads and writes a contacts response envelope made of a "message" string, a "cache-hit" boolean
 * and a "data" array of contacts. The list is handled by an adapter obtained from Moshi in the
 * constructor, so each element is parsed by whatever Contact adapter that Moshi instance resolves.
 * All three values are required on read, and toJson writes them back under the same keys.
 */
package com.soltenor.android.network.contacts;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiContactsResponseJsonAdapter extends NamedJsonAdapter<ContactsResponse> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("message", "cache-hit", "data");

    /**
     * Built once per adapter instance and reused for every read and write of the "data" array.
     */
    private final JsonAdapter<List<Contact>> contactsAdapter;

    public KotshiContactsResponseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(ContactsResponse)");
        // Types.newParameterizedType builds the runtime type List<Contact> so Moshi can look up a
        // list adapter that knows its element type.
        this.contactsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Contact.class));
    }

    @Override
    public ContactsResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        String message = null;
        // A primitive boolean cannot show absence, so this flag records whether "cache-hit" held a
        // real value. Without it, a JSON false and a missing key would look the same.
        boolean hasIsCacheHit = false;
        boolean isCacheHit = false;
        List<Contact> contacts = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    message = reader.nextString();
                    break;
                case 1:
                    // A JSON null for "cache-hit" is consumed without setting the flag, so it
                    // fails the same way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    isCacheHit = reader.nextBoolean();
                    hasIsCacheHit = true;
                    break;
                case 2:
                    // There is no null check here: the value goes to the list adapter as it is,
                    // and a null result leaves contacts unset so it fails below.
                    contacts = contactsAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (message == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "message");
        }
        // Errors use property names, so a response without "data" reports contacts and one without
        // "cache-hit" reports isCacheHit.
        if (!hasIsCacheHit) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "isCacheHit");
        }
        if (contacts == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "contacts");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new ContactsResponse(message, isCacheHit, contacts);
    }

    @Override
    public void toJson(JsonWriter writer, ContactsResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        writer.value(value.getMessage());
        writer.name("cache-hit");
        writer.value(value.isCacheHit());
        writer.name("data");
        contactsAdapter.toJson(writer, value.getContacts());
        writer.endObject();
    }
}
