/*
 * Converts between NetworkError and a JSON object with the string keys "message", "code" and
 * "details". Reading makes one pass over the object and matches each key against the options
 * table. Once the object closes, it checks that all three values were seen. Writing emits the same
 * keys in fixed order from the getters.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiNetworkErrorJsonAdapter extends NamedJsonAdapter<NetworkError> {
    /**
     * Option indexes follow this order, and the switch in fromJson depends on it: 0 is message, 1
     * is code and 2 is details.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("message", "code", "details");

    public KotshiNetworkErrorJsonAdapter() {
        super("KotshiJsonAdapter(NetworkError)");
    }

    @Override
    public NetworkError fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A top-level JSON null gives a null NetworkError instead of an error, and nextNull
            // consumes the token.
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        String message = null;
        String code = null;
        String details = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    // An explicit JSON null leaves the field null, so it later counts as missing,
                    // just like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    message = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    code = reader.nextString();
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    details = reader.nextString();
                    break;
                // selectName returns -1 without consuming an unknown name, so both the name and
                // its value, whatever its shape, must be skipped to keep the reader aligned.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // All three fields are required and each missing one goes into the same builder, so
        // {"message":"x"} fails with one NullPointerException naming both code and details.
        if (message == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "message");
        }
        if (code == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "code");
        }
        if (details == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "details");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new NetworkError(message, code, details);
    }

    @Override
    public void toJson(JsonWriter writer, NetworkError value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        writer.value(value.getMessage());
        writer.name("code");
        writer.value(value.getCode());
        writer.name("details");
        writer.value(value.getDetails());
        writer.endObject();
    }
}
