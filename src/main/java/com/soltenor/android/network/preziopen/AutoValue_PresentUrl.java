/*
 * Converts a PresentUrl to and from a JSON object with one key, url, using a String adapter taken
 * from the constructor's argument.
 */
package com.soltenor.android.network.preziopen;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PresentUrl extends $AutoValue_PresentUrl {

    AutoValue_PresentUrl(String url) {
        super(url);
    }

    public static final class GsonTypeAdapter extends q<PresentUrl> {

        private final q<String> urlAdapter;

        public GsonTypeAdapter(e gson) {
            this.urlAdapter = gson.a(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, PresentUrl object) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("url");
            // url is written even when getUrl returns null, unlike the optional fields in the
            // other adapters, which are skipped.
            urlAdapter.write(jsonWriter, object.getUrl());
            jsonWriter.endObject();
        }

        @Override
        public PresentUrl read(JsonReader jsonReader) throws IOException {
            jsonReader.beginObject();
            // url stays null when the key is missing or holds JSON null, since null values are
            // skipped before the switch; for example, {"url":null,"x":1} yields a PresentUrl with
            // a null url.
            String url = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Skipping the value of any other key keeps the reader aligned for the
                        // next hasNext check.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_PresentUrl(url);
        }
    }
}
