/*
 * Converts the list response to and from Prezis: an object holding "objects", a list of
 * SoltenorDescription, and "meta". Both parts are handed to adapters obtained from Moshi in the
 * constructor. The element rules and Meta's total_count requirement are therefore enforced inside
 * this parse.
 */
package com.soltenor.android.network.prezilist;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPrezisJsonAdapter extends NamedJsonAdapter<Prezis> {
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("objects", "meta");

    private final JsonAdapter<List<SoltenorDescription>> listAdapter;
    private final JsonAdapter<Meta> metaAdapter;


    public KotshiPrezisJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(Prezis)");
        // Types.newParameterizedType builds List<SoltenorDescription>, so Moshi resolves an
        // adapter that parses each element as a SoltenorDescription instead of treating it as a
        // raw list.
        listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SoltenorDescription.class));
        metaAdapter = moshi.adapter(Meta.class);
    }

    @Override public Prezis fromJson(JsonReader reader) throws IOException {
        List<SoltenorDescription> list = null;
        Meta meta = null;
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped together with their values.
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    list = listAdapter.fromJson(reader);
                    break;
                }
                case 1: {
                    meta = metaAdapter.fromJson(reader);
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
        // Only the list is required; a missing "meta" gives Prezis a null meta. For example,
        // {"meta":{...}} on its own throws a NullPointerException naming list.
        if (list == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "list");
        }
        if (missingPropertyBuilder != null) {
            throw new NullPointerException(missingPropertyBuilder.toString());
        }
        return new Prezis(
                list
                , meta
        );
    }

    @Override public void toJson(JsonWriter writer, Prezis value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("objects");
        listAdapter.toJson(writer, value.getList());
        writer.name("meta");
        metaAdapter.toJson(writer, value.getMeta());
        writer.endObject();
    }
}
