/*
 * Converts a one-field rename request, {"name": ...}, to and from RenameFolderRequest. The name
 * string is required on read, so a missing key or a JSON null throws a NullPointerException naming
 * name. Unknown keys are skipped, and writing emits only the name key.
 */
package com.soltenor.android.network.folders;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRenameFolderRequestJsonAdapter extends NamedJsonAdapter<RenameFolderRequest> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name");

    public KotshiRenameFolderRequestJsonAdapter() {
        super("KotshiJsonAdapter(RenameFolderRequest)");
    }

    @Override
    public RenameFolderRequest fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        String name = null;
        while (reader.hasNext()) {
            // With a single option, any key other than "name" gets index -1 and is skipped
            // together with its value.
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    name = reader.nextString();
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (name == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "name");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new RenameFolderRequest(name);
    }

    @Override
    public void toJson(JsonWriter writer, RenameFolderRequest value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        writer.value(value.getName());
        writer.endObject();
    }
}
