/*
 * Converts an owner object to and from Owner. It uses no nested adapters, so the constructor needs
 * no Moshi. The display name can arrive under "public_display_name" or "publicDisplayName". Each
 * spelling fills its own field and both are passed to Owner, while id must be present as a
 * non-null number. toJson writes both name keys and id.
 */
package com.soltenor.android.network.prezilist.description;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiOwnerJsonAdapter extends NamedJsonAdapter<Owner> {
    /**
     * Index 0 and index 1 are the two display-name spellings and index 2 is id; the case labels
     * below depend on this order.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("public_display_name", "publicDisplayName", "id");



    public KotshiOwnerJsonAdapter() {
        super("KotshiJsonAdapter(Owner)");
    }

    @Override public Owner fromJson(JsonReader reader) throws IOException {
        String publicDisplayNameNew = null;
        String publicDisplayNameOld = null;
        // 0 is a valid id, so the $set flag, not the value, tells whether id was read.
        int id = 0;
        boolean id$set = false;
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
                        // When both spellings are present, each keeps its own value; nothing is
                        // merged or preferred here.
                        publicDisplayNameNew = reader.nextString();
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        publicDisplayNameOld = reader.nextString();
                    }
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt fails on a value such as 7.5 or one beyond int range rather than
                        // rounding it, and that failure aborts the whole parse.
                        id = reader.nextInt();
                        id$set = true;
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
        // Example: {"publicDisplayName":"A"} with no id throws a NullPointerException naming id,
        // while {"id":7} succeeds with both names null.
        if (!id$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "id");
        }
        if (missingPropertyBuilder != null) {
            throw new NullPointerException(missingPropertyBuilder.toString());
        }
        return new Owner(
                publicDisplayNameNew
                , publicDisplayNameOld
                , id
        );
    }

    @Override public void toJson(JsonWriter writer, Owner value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("public_display_name");
        writer.value(value.getPublicDisplayNameNew());
        writer.name("publicDisplayName");
        writer.value(value.getPublicDisplayNameOld());
        writer.name("id");
        writer.value(value.getId());
        writer.endObject();
    }
}
