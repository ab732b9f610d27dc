/*
 * Converts between an organization permission JSON object and an OrganizationPermission, reading
 * six fields by key and writing them back under the same keys. Only the three permission booleans
 * are required. The name and id may be absent or null, and the member count falls back to zero.
 * fromJson gathers every missing boolean into one error before it constructs the value.
 */
package com.soltenor.android.network.collaborators;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiOrganizationPermissionJsonAdapter extends NamedJsonAdapter<OrganizationPermission> {
    /**
     * Positions here are the case numbers in fromJson, so "organization_member_count" at index 2
     * is read by case 2.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("organization_name","organization_id","organization_member_count","can_view","can_comment","can_edit");

    public KotshiOrganizationPermissionJsonAdapter() {
        super("KotshiJsonAdapter(OrganizationPermission)");
    }

    @Override public OrganizationPermission fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String organizationName = null;
        // The id is a boxed Integer so that a missing or null id reaches the constructor as null
        // rather than as a number.
        Integer organizationId = null;
        // The count is a primitive with no Set flag, so an absent or null count stays 0 and is
        // never reported. A real 0 cannot be told apart from a missing value.
        int organizationMemberCount = 0;
        boolean canView = false;
        boolean canComment = false;
        boolean canEdit = false;
        // Required boolean properties track whether they were read, since they have no null state
        boolean canViewSet = false;
        boolean canCommentSet = false;
        boolean canEditSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A null name is consumed and left as null. organizationName has no later
                    // check, so null is a valid result.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        organizationName = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextInt throws when the value cannot be read as an int, for example a
                        // fractional or out-of-range number, and that aborts the whole read.
                        organizationId = reader.nextInt();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        organizationMemberCount = reader.nextInt();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        canView = reader.nextBoolean();
                        canViewSet = true;
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        canComment = reader.nextBoolean();
                        canCommentSet = true;
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        canEdit = reader.nextBoolean();
                        canEditSet = true;
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                // This branch is unreachable, because selectName yields either -1 or an index into
                // OPTIONS.
                default:
                    break;
            }
        }
        reader.endObject();
        // Only the three booleans are checked. For instance, {"can_view": true} collects
        // canComment and canEdit into one message before the single throw.
        StringBuilder sb = null;
        if (!canViewSet) {
            sb = KotshiUtils.appendNullableError(sb, "canView");
        }
        if (!canCommentSet) {
            sb = KotshiUtils.appendNullableError(sb, "canComment");
        }
        if (!canEditSet) {
            sb = KotshiUtils.appendNullableError(sb, "canEdit");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }
        return new OrganizationPermission(organizationName, organizationId, organizationMemberCount, canView, canComment, canEdit);
    }

    @Override public void toJson(JsonWriter writer, OrganizationPermission value) throws IOException {
        // Null becomes JSON null; otherwise all six keys are written in OPTIONS order, each
        // through the value overload that matches its getter's type.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("organization_name");
        writer.value(value.getOrganizationName());
        writer.name("organization_id");
        writer.value(value.getOrganizationId());
        writer.name("organization_member_count");
        writer.value(value.getOrganizationMemberCount());
        writer.name("can_view");
        writer.value(value.getCanView());
        writer.name("can_comment");
        writer.value(value.getCanComment());
        writer.name("can_edit");
        writer.value(value.getCanEdit());
        writer.endObject();
    }
}
