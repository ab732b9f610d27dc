/*
 * Converts one item of the list response to and from SoltenorDescription, the widest shape here
 * with eighteen keys. fromJson reads each known key into a local and hands "owner" and
 * "storage_read_token" to the Owner and StorageReadToken adapters resolved in the constructor. It
 * then checks nine required fields together and throws one NullPointerException listing every one
 * that is missing. Some values arrive under two spellings (modified_at/modified,
 * thumb_url/thumbnailUrl), and each spelling keeps its own field. toJson writes all eighteen keys
 * in OPTIONS order.
 */
package com.soltenor.android.network.prezilist.description;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSoltenorDescriptionJsonAdapter extends NamedJsonAdapter<SoltenorDescription> {
    /**
     * Case labels 0 to 17 follow this order. A key must be added both here and as a new case; if
     * it is added only here, its value is silently dropped.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("description", "id", "oid", "modified_at", "modified", "public", "showcase_prohibited", "copyright", "thumb_url", "thumbnailUrl", "title", "owner", "edit", "storage_read_token", "current_version", "schema_version", "comment", "logo_type");

    /**
     * Resolved from Moshi, so nested objects are read and written by whatever adapter Moshi
     * provides for Owner and StorageReadToken.
     */
    private final JsonAdapter<Owner> ownerAdapter;
    private final JsonAdapter<StorageReadToken> tokenAdapter;



    public KotshiSoltenorDescriptionJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(SoltenorDescription)");
        ownerAdapter = moshi.adapter(Owner.class);
        tokenAdapter = moshi.adapter(StorageReadToken.class);
    }

    @Override public SoltenorDescription fromJson(JsonReader reader) throws IOException {
        String description = null;
        String id = null;
        String oid = null;
        String modifiedAtNew = null;
        String modifiedAtOld = null;
        // Each primitive that must be present is paired with a $set flag, because false and 0 are
        // legitimate JSON values. comment has no flag and simply defaults to 0.
        boolean isSoltenorPublic = false;
        boolean isSoltenorPublic$set = false;
        boolean isShowcaseProhibited = false;
        boolean isShowcaseProhibited$set = false;
        int copyright = 0;
        boolean copyright$set = false;
        String thumbnailUrlNew = null;
        String thumbnailUrlOld = null;
        String title = null;
        Owner owner = null;
        int edit = 0;
        boolean edit$set = false;
        StorageReadToken storageReadToken = null;
        int currentVersion = 0;
        boolean currentVersion$set = false;
        int schemaVersion = 0;
        boolean schemaVersion$set = false;
        int comment = 0;
        String logoType = null;
        // A JSON null in place of the item yields null instead of a SoltenorDescription.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0: {
                    // For every string field, an explicit null and a missing key leave the same
                    // null local, so the required checks below treat them alike.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        description = reader.nextString();
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        id = reader.nextString();
                    }
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        oid = reader.nextString();
                    }
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        modifiedAtNew = reader.nextString();
                    }
                    break;
                }
                case 4: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        modifiedAtOld = reader.nextString();
                    }
                    break;
                }
                case 5: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isSoltenorPublic = reader.nextBoolean();
                        isSoltenorPublic$set = true;
                    }
                    break;
                }
                case 6: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isShowcaseProhibited = reader.nextBoolean();
                        isShowcaseProhibited$set = true;
                    }
                    break;
                }
                case 7: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        copyright = reader.nextInt();
                        copyright$set = true;
                    }
                    break;
                }
                case 8: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        thumbnailUrlNew = reader.nextString();
                    }
                    break;
                }
                case 9: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        thumbnailUrlOld = reader.nextString();
                    }
                    break;
                }
                case 10: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                }
                case 11: {
                    // Whatever ownerAdapter returns is taken as is. A null result fails the owner
                    // check below, and an error inside the nested owner parse aborts this item.
                    owner = ownerAdapter.fromJson(reader);
                    break;
                }
                case 12: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        edit = reader.nextInt();
                        edit$set = true;
                    }
                    break;
                }
                case 13: {
                    // The token is optional, so a null result is accepted. A failure inside the
                    // nested token parse, such as a missing url, still aborts the whole item.
                    storageReadToken = tokenAdapter.fromJson(reader);
                    break;
                }
                case 14: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        currentVersion = reader.nextInt();
                        currentVersion$set = true;
                    }
                    break;
                }
                case 15: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        schemaVersion = reader.nextInt();
                        schemaVersion$set = true;
                    }
                    break;
                }
                case 16: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // An absent or null comment both leave 0, so callers cannot tell these
                        // cases apart.
                        comment = reader.nextInt();
                    }
                    break;
                }
                case 17: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        logoType = reader.nextString();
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
        if (description == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "description");
        }
        if (!isSoltenorPublic$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "isSoltenorPublic");
        }
        if (!isShowcaseProhibited$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "isShowcaseProhibited");
        }
        if (!copyright$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "copyright");
        }
        if (title == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "title");
        }
        if (owner == null) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "owner");
        }
        if (!edit$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "edit");
        }
        if (!currentVersion$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "currentVersion");
        }
        if (!schemaVersion$set) {
            missingPropertyBuilder = KotshiUtils.appendNullableError(missingPropertyBuilder, "schemaVersion");
        }
        if (missingPropertyBuilder != null) {
            throw new NullPointerException(missingPropertyBuilder.toString());
        }
        // Arguments are positional and must follow the constructor's order. Swapping two
        // same-typed values, such as the modified pair or the thumbnail pair, would still compile.
        return new SoltenorDescription(
                description
                , id
                , oid
                , modifiedAtNew
                , modifiedAtOld
                , isSoltenorPublic
                , isShowcaseProhibited
                , copyright
                , thumbnailUrlNew
                , thumbnailUrlOld
                , title
                , owner
                , edit
                , storageReadToken
                , currentVersion
                , schemaVersion
                , comment
                , logoType
        );
    }

    @Override public void toJson(JsonWriter writer, SoltenorDescription value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("description");
        writer.value(value.getDescription());
        writer.name("id");
        // The "id" and "oid" keys are filled from getOidNew and getOidOld respectively.
        writer.value(value.getOidNew());
        writer.name("oid");
        writer.value(value.getOidOld());
        writer.name("modified_at");
        writer.value(value.getModifiedAtNew());
        writer.name("modified");
        writer.value(value.getModifiedAtOld());
        writer.name("public");
        writer.value(value.isSoltenorPublic());
        writer.name("showcase_prohibited");
        writer.value(value.isShowcaseProhibited());
        writer.name("copyright");
        writer.value(value.getCopyright());
        writer.name("thumb_url");
        writer.value(value.getThumbnailUrlNew());
        writer.name("thumbnailUrl");
        writer.value(value.getThumbnailUrlOld());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("owner");
        // Nested objects are written by the same adapters used for reading, so a round trip keeps
        // their key layout.
        ownerAdapter.toJson(writer, value.getOwner());
        writer.name("edit");
        writer.value(value.getEdit());
        writer.name("storage_read_token");
        tokenAdapter.toJson(writer, value.getStorageReadToken());
        writer.name("current_version");
        writer.value(value.getCurrentVersion());
        writer.name("schema_version");
        writer.value(value.getSchemaVersion());
        writer.name("comment");
        writer.value(value.getComment());
        writer.name("logo_type");
        writer.value(value.getLogoType());
        writer.endObject();
    }
}
