/*
 * Holds an optional message and code, together with the Gson adapter that writes and reads them as
 * a JSON object keyed message and code. The adapter fetches one delegate per field from the Gson
 * instance in its constructor and reuses those delegates for every write and read.
 */
package com.soltenor.android.network.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SoltenorAnalyticsResponse extends $AutoValue_SoltenorAnalyticsResponse {
    AutoValue_SoltenorAnalyticsResponse(
            String message,
            Integer code) {
        super(message, code);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SoltenorAnalyticsResponse> {
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<Integer> codeAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.messageAdapter = gson.getAdapter(String.class);
            this.codeAdapter = gson.getAdapter(Integer.class);
        }

        @Override
        public void write(JsonWriter out, SoltenorAnalyticsResponse value) throws IOException {
            out.beginObject();
            // Null fields are left out rather than written as JSON null. Reading that output back
            // gives the same nulls.
            if (value.getMessage() != null) {
                out.name("message");
                messageAdapter.write(out, value.getMessage());
            }
            if (value.getCode() != null) {
                out.name("code");
                codeAdapter.write(out, value.getCode());
            }
            out.endObject();
        }

        @Override
        public SoltenorAnalyticsResponse read(JsonReader in) throws IOException {
            String message = null;
            Integer code = null;
            in.beginObject();
            while (in.hasNext()) {
                String _name = in.nextName();
                // A JSON null is skipped before it reaches a delegate and leaves the field at its
                // null default, the same result as an absent key.
                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                    continue;
                }
                switch (_name) {
                case "message":
                    message = messageAdapter.read(in);
                    break;
                case "code":
                    code = codeAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in a response do not fail parsing.
                    in.skipValue();
                }
            }
            in.endObject();
            return new AutoValue_SoltenorAnalyticsResponse(
                    message,
                    code);
        }
    }
}
