/*
 * Reads a share-link JSON object with eleven known keys into a RevocableShareLinkInfo, and writes
 * one back out. fromJson walks the object once and stores each recognised value in a local. It
 * hands the nested "permissions" value to a Permission adapter taken from the Moshi instance at
 * construction. After the object closes, every field except the two sharer name fields must have
 * arrived non-null, otherwise one NullPointerException lists every missing property. toJson writes
 * the eleven keys in OPTIONS order, again using the Permission adapter for the nested value.
 */
package com.soltenor.android.network.share;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiRevocableShareLinkInfoJsonAdapter extends NamedJsonAdapter<RevocableShareLinkInfo> {
    /**
     * selectName returns the index in this list, so entries must stay in step with the case
     * labels: 0 is soltenor_oid through 10 for viewer_identification.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("soltenor_oid", "revoked", "name", "visible_on_analytics", "owner_oid", "sharer_first_name", "sharer_last_name", "created_at", "permissions", "link_id", "viewer_identification");

    /**
     * This adapter is looked up once, from the Moshi passed to the constructor, and reused for
     * every read and write. The Moshi must therefore be able to supply a Permission adapter when
     * this adapter is built.
     */
    private final JsonAdapter<Permission> permissionsAdapter;

    public KotshiRevocableShareLinkInfoJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(RevocableShareLinkInfo)");
        permissionsAdapter = moshi.adapter(Permission.class);
    }

    @Override
    public RevocableShareLinkInfo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // Strings start as null, which marks them absent. The three booleans start as false, which
        // cannot show absence, so each has its own $set flag.
        boolean isViewerIdentificationNeeded = false;
        Permission permissions = null;
        String createdAt = null;
        String sharerLastName = null;
        String soltenorOid = null;
        String name = null;
        boolean isVisibleOnAnalytics = false;
        String sharerFirstName = null;
        String linkId = null;
        boolean isRevoked = false;
        String sharerOid = null;
        boolean isRevoked$set = false;
        boolean isVisibleOnAnalytics$set = false;
        boolean isViewerIdentificationNeeded$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // If a key appears twice, the later value overwrites the earlier one. A later
                    // null does not, because the null branch assigns nothing.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        soltenorOid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isRevoked = reader.nextBoolean();
                        isRevoked$set = true;
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 2:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        name = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 3:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isVisibleOnAnalytics = reader.nextBoolean();
                        isVisibleOnAnalytics$set = true;
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 4:
                    // The JSON key is "owner_oid", but the value lands in sharerOid, and the
                    // missing-property error names it sharerOid.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        sharerOid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 5:
                    // Both sharer name fields accept an absent or null value. Nothing below checks
                    // them, so they can reach the constructor as null.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        sharerFirstName = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 6:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        sharerLastName = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 7:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        createdAt = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 8:
                    // There is no null check here because the nested adapter consumes the value
                    // itself, including a JSON null. Whatever it returns is stored, and a null
                    // result fails the permissions check below.
                    permissions = permissionsAdapter.fromJson(reader);
                    break;
                case 9:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        linkId = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 10:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isViewerIdentificationNeeded = reader.nextBoolean();
                        isViewerIdentificationNeeded$set = true;
                    } else {
                        reader.nextNull();
                    }
                    break;
                case -1:
                    // Keys outside OPTIONS are skipped together with their values.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Missing properties are collected in the order checked below. For example, input that
        // lacks "link_id" and has "revoked":null appends linkId and then isRevoked, and a single
        // exception names both.
        StringBuilder sb$ = null;
        if (soltenorOid == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "soltenorOid");
        }
        if (!isRevoked$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isRevoked");
        }
        if (name == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "name");
        }
        if (!isVisibleOnAnalytics$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isVisibleOnAnalytics");
        }
        if (sharerOid == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "sharerOid");
        }
        if (createdAt == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "createdAt");
        }
        if (permissions == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "permissions");
        }
        if (linkId == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "linkId");
        }
        if (!isViewerIdentificationNeeded$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "isViewerIdentificationNeeded");
        }
        if (sb$ != null) {
            throw new NullPointerException(sb$.toString());
        }
        // The argument order follows the constructor, which also matches the OPTIONS order.
        // sharerFirstName and sharerLastName may be null here.
        return new RevocableShareLinkInfo(
                soltenorOid, isRevoked, name, isVisibleOnAnalytics, sharerOid, sharerFirstName, sharerLastName, createdAt, permissions, linkId, isViewerIdentificationNeeded
        );
    }

    @Override
    public void toJson(JsonWriter writer, RevocableShareLinkInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("soltenor_oid");
        writer.value(value.getSoltenorOid());
        writer.name("revoked");
        writer.value(value.isRevoked());
        writer.name("name");
        writer.value(value.getName());
        writer.name("visible_on_analytics");
        writer.value(value.isVisibleOnAnalytics());
        // Writing sharerOid under "owner_oid" mirrors the read mapping, so a round trip through
        // fromJson restores the same field.
        writer.name("owner_oid");
        writer.value(value.getSharerOid());
        writer.name("sharer_first_name");
        // A null sharer name goes to writer.value(String), which emits a JSON null, or drops the
        // pair if the writer does not serialize nulls.
        writer.value(value.getSharerFirstName());
        writer.name("sharer_last_name");
        writer.value(value.getSharerLastName());
        writer.name("created_at");
        writer.value(value.getCreatedAt());
        writer.name("permissions");
        // The same Permission adapter used for reading writes the nested object, so the nested
        // encoding is the same in both directions.
        permissionsAdapter.toJson(writer, value.getPermissions());
        writer.name("link_id");
        writer.value(value.getLinkId());
        writer.name("viewer_identification");
        writer.value(value.isViewerIdentificationNeeded());
        writer.endObject();
    }
}
