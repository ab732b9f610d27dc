/*
 * Converts a storage read token, an object of four string keys, to and from StorageReadToken.
 * header, method and url are required and name is optional. fromJson collects all four keys and
 * reports every missing required one in a single NullPointerException before building the token.
 * toJson writes the four keys in OPTIONS order. No nested adapters are involved, so the
 * constructor takes no Moshi.
 */
package com.soltenor.android.network.prezilist.description;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiStorageReadTokenJsonAdapter extends NamedJsonAdapter<StorageReadToken> {
    /**
     * Index 2 is name and index 3 is url, which differs from the order in which the locals are
     * declared below.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("header", "method", "name", "url");



    public KotshiStorageReadTokenJsonAdapter() {
        super("KotshiJsonAdapter(StorageReadToken)");
    }

    @Override public StorageReadToken fromJson(JsonReader reader) throws IOException {
        String header = null;
        String method = null;
        String url = null;
        // Locals are declared header, method, url, name, but the constructor receives name before
        // url. The call below follows the constructor's order, not this one.
        String name = null;
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // A repeated key overwrites the earlier value, and unknown keys are skipped together with
        // their values.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    // An explicit null counts the same as an absent key, so {"header":null,...}
                    // fails the header check.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        header = reader.nextString();
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        method = reader.nextString();
                    }
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        name = reader.nextString();
                    }
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        url = reader.nextString();
                    }
                    break;
                }
                case -1: {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        StringBuilder missingPropertyBuilder = null;
        // Example: {"header":"h","name":"n"} throws one NullPointerException naming method and
        // url, while name may be absent and stays null.
        if (header == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "header");
        }
        if (method == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "method");
        }
        if (url == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "url");
        }
        if (missingPropertyBuilder != null) {
            throw new NullPointerException(missingPropertyBuilder.toString());
        }
        return new StorageReadToken(
                header
                , method
                , name
                , url
        );
    }

    @Override public void toJson(JsonWriter writer, StorageReadToken value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("header");
        writer.value(value.getHeader());
        writer.name("method");
        writer.value(value.getMethod());
        writer.name("name");
        writer.value(value.getName());
        writer.name("url");
        writer.value(value.getUrl());
        writer.endObject();
    }
}
