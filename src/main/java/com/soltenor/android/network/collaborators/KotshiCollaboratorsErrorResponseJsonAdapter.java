/*
 * Reads and writes the message and code of a collaborators error body. It enforces no required
 * fields, so whatever is present is passed straight to the constructor.
 */
package com.soltenor.android.network.collaborators;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCollaboratorsErrorResponseJsonAdapter extends NamedJsonAdapter<CollaboratorsErrorResponse> {
    /**
     * Case 0 handles "message" and case 1 handles "code".
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("message","code");

    public KotshiCollaboratorsErrorResponseJsonAdapter() {
        super("KotshiJsonAdapter(CollaboratorsErrorResponse)");
    }

    @Override public CollaboratorsErrorResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String message = null;
        String code = null;
        // Keys not in OPTIONS are skipped. A JSON null or an absent key leaves the value null.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        message = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        code = reader.nextString();
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // No presence check runs here, so an empty object {} produces a response whose message and
        // code are both null, and callers must tolerate that.
        CollaboratorsErrorResponse result = new CollaboratorsErrorResponse(message, code);
        return result;
    }

    @Override public void toJson(JsonWriter writer, CollaboratorsErrorResponse value) throws IOException {
        // Null is written as JSON null; otherwise both keys are written in the order message,
        // code.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        writer.value(value.getMessage());
        writer.name("code");
        writer.value(value.getCode());
        writer.endObject();
    }
}
