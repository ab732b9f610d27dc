/*
 * Converts between Folders and JSON for a folder listing. The array and the meta object are each
 * handed to an adapter that Moshi provides in the constructor. Elements are therefore parsed by
 * the SoltenorFolder adapter that Moshi resolves. For a non-null value, writing emits both keys in
 * fixed order.
 */
package com.soltenor.android.network.folders;

import com.soltenor.android.network.prezilist.Meta;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Same shape as FolderAssociations but the list holds SoltenorFolder items: "objects" is required,
 * "meta" optional.
 */
public final class KotshiFoldersJsonAdapter extends NamedJsonAdapter<Folders> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("objects", "meta");

    private final JsonAdapter<List<SoltenorFolder>> listAdapter;
    private final JsonAdapter<Meta> metaAdapter;

    public KotshiFoldersJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(Folders)");
        // The parameterized List<SoltenorFolder> type lets Moshi pick the element adapter, and the
        // element class here decides what "objects" must contain.
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SoltenorFolder.class));
        this.metaAdapter = moshi.adapter(Meta.class);
    }

    @Override
    public Folders fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        List<SoltenorFolder> list = null;
        Meta meta = null;
        // Keys may come in any order, and if "objects" repeats, the later list overwrites the
        // earlier one.
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    list = listAdapter.fromJson(reader);
                    break;
                case 1:
                    meta = metaAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Only null counts as missing, so {"objects":[]} gives Folders with an empty list and a
        // null meta.
        if (list == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "list");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new Folders(list, meta);
    }

    @Override
    public void toJson(JsonWriter writer, Folders value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("objects");
        // The write order, objects then meta, does not depend on the order in which the keys were
        // read.
        listAdapter.toJson(writer, value.getList());
        writer.name("meta");
        metaAdapter.toJson(writer, value.getMeta());
        writer.endObject();
    }
}
