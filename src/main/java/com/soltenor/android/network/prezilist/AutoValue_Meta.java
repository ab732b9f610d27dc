/*
 * Converts Meta pagination values to and from a JSON object with the keys limit, next, previous,
 * offset and total_count. The nested adapter gets one adapter per field from its constructor
 * argument. Its write and read methods then walk those keys and build a new AutoValue_Meta from
 * the values read.
 */
package com.soltenor.android.network.prezilist;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Meta extends $AutoValue_Meta {

    AutoValue_Meta(int limit, Object next, Object previous, int offset, int totalCount) {
        super(limit, next, previous, offset, totalCount);
    }

    public static final class GsonTypeAdapter extends q<Meta> {

        private final q<Integer> limitAdapter;
        private final q<Object> nextAdapter;
        private final q<Object> previousAdapter;
        private final q<Integer> offsetAdapter;
        private final q<Integer> totalCountAdapter;

        public GsonTypeAdapter(e gson) {
            this.limitAdapter = gson.a(Integer.class);
            this.nextAdapter = gson.a(Object.class);
            this.previousAdapter = gson.a(Object.class);
            this.offsetAdapter = gson.a(Integer.class);
            this.totalCountAdapter = gson.a(Integer.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Meta object) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("limit");
            limitAdapter.write(jsonWriter, object.getLimit());
            // next and previous are left out of the output when null, while limit, offset and
            // total_count are always written.
            if (object.getNext() != null) {
                jsonWriter.name("next");
                nextAdapter.write(jsonWriter, object.getNext());
            }
            if (object.getPrevious() != null) {
                jsonWriter.name("previous");
                previousAdapter.write(jsonWriter, object.getPrevious());
            }
            jsonWriter.name("offset");
            offsetAdapter.write(jsonWriter, object.getOffset());
            // The JSON key is total_count although the accessor is getTotalCount; read matches on
            // the same key.
            jsonWriter.name("total_count");
            totalCountAdapter.write(jsonWriter, object.getTotalCount());
            jsonWriter.endObject();
        }

        @Override
        public Meta read(JsonReader jsonReader) throws IOException {
            jsonReader.beginObject();
            // These defaults stand for any key that is missing or null, so
            // {"limit":20,"next":null,"total_count":45} reads as limit 20, next null, previous
            // null, offset 0 and totalCount 45.
            int limit = 0;
            Object next = null;
            Object previous = null;
            int offset = 0;
            int totalCount = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed here, before the switch, so the field keeps its default
                // and no null reaches the Integer adapters, whose results are unboxed into int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "limit": {
                        limit = limitAdapter.read(jsonReader);
                        // continue restarts the while loop, not the switch, so the reader moves on
                        // to the next name.
                        continue;
                    }
                    case "next": {
                        next = nextAdapter.read(jsonReader);
                        continue;
                    }
                    case "previous": {
                        previous = previousAdapter.read(jsonReader);
                        continue;
                    }
                    case "offset": {
                        offset = offsetAdapter.read(jsonReader);
                        continue;
                    }
                    case "total_count": {
                        totalCount = totalCountAdapter.read(jsonReader);
                        continue;
                    }
                    // The value of an unknown key is skipped so the reader stays positioned on the
                    // next name.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Meta(limit, next, previous, offset, totalCount);
        }
    }
}
