/*
 * Reads and writes a list of folder associations held under an "objects" array and a "meta"
 * object. Both parts go through adapters that Moshi supplies in the constructor, so element and
 * Meta parsing happen in those adapters. Only the list is required on read. meta is passed to the
 * constructor even when it is absent.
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

public final class KotshiFolderAssociationsJsonAdapter extends NamedJsonAdapter<FolderAssociations> {
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("objects", "meta");

    private final JsonAdapter<List<FolderAssociation>> listAdapter;
    /**
     * Meta is resolved by class, not by a parameterized type.
     */
    private final JsonAdapter<Meta> metaAdapter;

    public KotshiFolderAssociationsJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FolderAssociations)");
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, FolderAssociation.class));
        this.metaAdapter = moshi.adapter(Meta.class);
    }

    @Override
    public FolderAssociations fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        List<FolderAssociation> list = null;
        Meta meta = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    // The list adapter consumes the whole array, and a null result leaves list
                    // unset.
                    list = listAdapter.fromJson(reader);
                    break;
                case 1:
                    // meta is never checked, so a response with only "objects" yields
                    // FolderAssociations with a null meta.
                    meta = metaAdapter.fromJson(reader);
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (list == null) {
            // The error names list, the property name, not the JSON key "objects".
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "list");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        return new FolderAssociations(list, meta);
    }

    @Override
    public void toJson(JsonWriter writer, FolderAssociations value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("objects");
        // For a non-null value both keys are written, and the meta value, null or not, goes
        // straight to metaAdapter.
        listAdapter.toJson(writer, value.getList());
        writer.name("meta");
        metaAdapter.toJson(writer, value.getMeta());
        writer.endObject();
    }
}
