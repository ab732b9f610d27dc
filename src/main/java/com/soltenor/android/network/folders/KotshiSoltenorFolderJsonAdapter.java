/*
 * Converts a folder record between JSON and SoltenorFolder, mapping seven keys to seven
 * constructor arguments. Primitive fields cannot be null, so each required one is paired with a
 * has-flag that is set only when a real value was read. After the object closes, the flags plus
 * null checks on name and uuid decide whether to throw. isShared has no flag and defaults to
 * false. Writing emits all seven keys in options-table order.
 */
package com.soltenor.android.network.folders;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Adapter for SoltenorFolder. The four numeric fields, name and uuid are required; is_shared alone
 * may be absent.
 */
public final class KotshiSoltenorFolderJsonAdapter extends NamedJsonAdapter<SoltenorFolder> {
    /**
     * Indexes follow this order: 0 created, 1 creator, 2 deleted, 3 is_shared, 4 mlgroupid, 5 name
     * and 6 uuid. Reordering this list without changing the switch would send values to the wrong
     * fields.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("created", "creator", "deleted", "is_shared", "mlgroupid", "name", "uuid");

    public KotshiSoltenorFolderJsonAdapter() {
        super("KotshiJsonAdapter(SoltenorFolder)");
    }

    @Override
    public SoltenorFolder fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        StringBuilder exceptionsBuilder = null;
        // The primitives start at 0, so without these flags a missing key and an explicit 0 would
        // look the same.
        boolean hasCreatedAtSeconds = false;
        long createdAtSeconds = 0L;
        boolean hasCreatorId = false;
        int creatorId = 0;
        boolean hasDeleted = false;
        int deleted = 0;
        // Starts false and stays false when "is_shared" is missing or JSON null, which is why it
        // needs no flag or check.
        boolean isShared = false;
        boolean hasMultiLicenseGroupId = false;
        int multiLicenseGroupId = 0;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            int index = reader.selectName(OPTIONS);
            switch (index) {
                case 0:
                    // A JSON null is consumed but leaves hasCreatedAtSeconds false, so
                    // "created":null fails like a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextLong throws a JsonDataException for a value that is not a whole number
                    // in long range, such as 1.5 or a non-numeric string.
                    createdAtSeconds = reader.nextLong();
                    hasCreatedAtSeconds = true;
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextInt is narrower than nextLong: a number such as 3000000000 throws a
                    // JsonDataException here even though "created" would accept it.
                    creatorId = reader.nextInt();
                    hasCreatorId = true;
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    deleted = reader.nextInt();
                    hasDeleted = true;
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    // nextBoolean accepts only true or false, so a 0 or 1 in the JSON throws a
                    // JsonDataException.
                    isShared = reader.nextBoolean();
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    multiLicenseGroupId = reader.nextInt();
                    hasMultiLicenseGroupId = true;
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    name = reader.nextString();
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    uuid = reader.nextString();
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Every missing required value is collected before throwing. An object with only name and
        // uuid fails once, with a message naming createdAtSeconds, creatorId, deleted and
        // multiLicenseGroupId.
        if (!hasCreatedAtSeconds) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "createdAtSeconds");
        }
        if (!hasCreatorId) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "creatorId");
        }
        if (!hasDeleted) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "deleted");
        }
        if (!hasMultiLicenseGroupId) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "multiLicenseGroupId");
        }
        if (name == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "name");
        }
        if (uuid == null) {
            exceptionsBuilder = KotshiUtils.appendNullableError(exceptionsBuilder, "uuid");
        }
        if (exceptionsBuilder != null) {
            throw new NullPointerException(exceptionsBuilder.toString());
        }
        // isShared is passed even when it was never read, giving false for records without
        // "is_shared".
        return new SoltenorFolder(createdAtSeconds, creatorId, deleted, isShared, multiLicenseGroupId, name, uuid);
    }

    @Override
    public void toJson(JsonWriter writer, SoltenorFolder value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("created");
        // createdAtSeconds is written through JsonWriter.value(long) as a JSON number, and the int
        // getters below widen to the same overload.
        writer.value(value.getCreatedAtSeconds());
        writer.name("creator");
        writer.value(value.getCreatorId());
        writer.name("deleted");
        writer.value(value.getDeleted());
        writer.name("is_shared");
        writer.value(value.isShared());
        writer.name("mlgroupid");
        writer.value(value.getMultiLicenseGroupId());
        writer.name("name");
        writer.value(value.getName());
        writer.name("uuid");
        writer.value(value.getUuid());
        writer.endObject();
    }
}
