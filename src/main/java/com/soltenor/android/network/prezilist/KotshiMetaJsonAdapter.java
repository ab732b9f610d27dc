/*
 * Converts the pagination object of a list response between JSON and Meta. fromJson reads the
 * object's keys once, matching each one against OPTIONS by index and keeping its value in a local.
 * It then checks that total_count was seen before it builds Meta. toJson writes the five keys back
 * in a fixed order. next and previous go through Moshi's general Object adapter, so they keep
 * whatever JSON shape they arrive in.
 */
package com.soltenor.android.network.prezilist;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiMetaJsonAdapter extends NamedJsonAdapter<Meta> {
    /**
     * The index of each name is its case label in fromJson, so reordering these names means
     * renumbering the switch.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("limit", "next", "previous", "offset", "total_count");

    /**
     * Shared by next and previous when reading and when writing.
     */
    private final JsonAdapter<Object> objectAdapter;


    public KotshiMetaJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(Meta)");
        objectAdapter = moshi.adapter(Object.class);
    }

    @Override public Meta fromJson(JsonReader reader) throws IOException {
        Integer limit = null;
        Object next = null;
        Object previous = null;
        Integer offset = null;
        // totalCount is a primitive, so 0 cannot stand for absent; the $set flag records whether a
        // non-null value was actually read.
        int totalCount = 0;
        boolean totalCount$set = false;
        // A JSON null in place of the whole object yields null rather than a Meta.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        limit = reader.nextInt();
                    }
                    break;
                }
                case 1: {
                    next = objectAdapter.fromJson(reader);
                    break;
                }
                case 2: {
                    previous = objectAdapter.fromJson(reader);
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        offset = reader.nextInt();
                    }
                    break;
                }
                case 4: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        totalCount = reader.nextInt();
                        totalCount$set = true;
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
        // Example: {"limit":20,"total_count":null} leaves the flag false, so this throws a
        // NullPointerException naming totalCount. limit, offset, next and previous may all be
        // absent and then stay null.
        if (!totalCount$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "totalCount");
        }
        if (missingPropertyBuilder != null) {
            throw new NullPointerException(missingPropertyBuilder.toString());
        }
        return new Meta(
                limit
                , next
                , previous
                , offset
                , totalCount
        );
    }

    @Override public void toJson(JsonWriter writer, Meta value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("limit");
        writer.value(value.getLimit());
        writer.name("next");
        objectAdapter.toJson(writer, value.getNext());
        writer.name("previous");
        objectAdapter.toJson(writer, value.getPrevious());
        writer.name("offset");
        writer.value(value.getOffset());
        writer.name("total_count");
        writer.value(value.getTotalCount());
        writer.endObject();
    }
}
