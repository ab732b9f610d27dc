/*
 * Converts a Prezis, which is a list of SoltenorDescription items plus optional Meta, to and from
 * a JSON object with the keys objects and meta. The list and meta adapters are fetched once in the
 * constructor and reused by every write and read call.
 */
package com.soltenor.android.network.prezilist;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.io.IOException;
import java.util.List;

final class AutoValue_Prezis extends $AutoValue_Prezis {

    AutoValue_Prezis(List<SoltenorDescription> list, Meta meta) {
        super(list, meta);
    }

    public static final class GsonTypeAdapter extends q<Prezis> {

        private final q<List<SoltenorDescription>> listAdapter;
        private final q<Meta> metaAdapter;

        public GsonTypeAdapter(e gson) {
            // A class literal cannot express List<SoltenorDescription>; the anonymous subclass
            // records the full generic type.
            this.listAdapter = gson.a(new a_2<List<SoltenorDescription>>() {});
            this.metaAdapter = gson.a(Meta.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Prezis object) throws IOException {
            jsonWriter.beginObject();
            // The list goes under the key objects, not list, and it is written whether or not
            // getList returns null.
            jsonWriter.name("objects");
            listAdapter.write(jsonWriter, object.getList());
            // meta is omitted when null, so output without pagination info holds only the objects
            // key.
            if (object.getMeta() != null) {
                jsonWriter.name("meta");
                metaAdapter.write(jsonWriter, object.getMeta());
            }
            jsonWriter.endObject();
        }

        @Override
        public Prezis read(JsonReader jsonReader) throws IOException {
            jsonReader.beginObject();
            // Both start null, so a response that lacks objects or meta, or carries null for
            // either, yields a Prezis with that part null.
            List<SoltenorDescription> list = null;
            Meta meta = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    continue;
                }
                switch (_name) {
                    case "objects": {
                        list = listAdapter.read(jsonReader);
                        // break leaves only the switch; the while loop then reads the next name,
                        // the same effect as continue in the other adapters.
                        break;
                    }
                    case "meta": {
                        meta = metaAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Prezis(list, meta);
        }
    }
}
