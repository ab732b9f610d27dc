/*
 * Converts between a JSON object with snake_case keys and a Collaborator, and back under the same
 * keys. fromJson walks the object once, stores each recognised value in a local, skips unknown
 * keys, and then checks that all nine fields were supplied before calling the constructor. toJson
 * writes the fields in a fixed order. The shared OPTIONS table decides which switch case handles
 * each key, so its order must match the case numbers in fromJson.
 */
package com.soltenor.android.network.collaborators;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCollaboratorJsonAdapter extends NamedJsonAdapter<Collaborator> {
    /**
     * Key order here is the contract with the switch below: selectName returns the position of the
     * matched key, so "email" yields 5 and is handled by case 5. Adding or reordering keys means
     * renumbering the cases.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("is_owner","is_current_user","is_organization_member","first_name","last_name","email","can_view","can_comment","can_edit");

    public KotshiCollaboratorJsonAdapter() {
        // This label names the adapter through NamedJsonAdapter; it plays no part in reading or
        // writing.
        super("KotshiJsonAdapter(Collaborator)");
    }

    @Override public Collaborator fromJson(JsonReader reader) throws IOException {
        // A JSON null at the top level yields a null Collaborator instead of an error, so callers
        // must handle a null result.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // These locals start at defaults. The boolean defaults are never returned, because the Set
        // flags below turn a missing value into an error.
        boolean isOwner = false;
        boolean isCurrentUser = false;
        boolean isOrganizationMember = false;
        String firstName = null;
        String lastName = null;
        String email = null;
        boolean canView = false;
        boolean canComment = false;
        boolean canEdit = false;
        // Primitive properties track whether they were read, since they have no null state
        boolean isOwnerSet = false;
        boolean isCurrentUserSet = false;
        boolean isOrganizationMemberSet = false;
        boolean canViewSet = false;
        boolean canCommentSet = false;
        boolean canEditSet = false;
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value, so extra server
            // fields do not break parsing. A repeated key simply overwrites the earlier value.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null is consumed and leaves the field unset, so it is reported
                    // as missing later, the same as an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isOwner = reader.nextBoolean();
                        isOwnerSet = true;
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isCurrentUser = reader.nextBoolean();
                        isCurrentUserSet = true;
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        isOrganizationMember = reader.nextBoolean();
                        isOrganizationMemberSet = true;
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        firstName = reader.nextString();
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        lastName = reader.nextString();
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        email = reader.nextString();
                    }
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        canView = reader.nextBoolean();
                        canViewSet = true;
                    }
                    break;
                case 7:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        canComment = reader.nextBoolean();
                        canCommentSet = true;
                    }
                    break;
                case 8:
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
                // selectName only returns -1 or an index into OPTIONS, so this branch is not
                // reached.
                default:
                    break;
            }
        }
        reader.endObject();
        // The builder starts null and is created by the first appendNullableError call, so every
        // missing field is gathered into one message instead of failing on the first. For example,
        // an object with only is_owner and email set collects isCurrentUser, isOrganizationMember,
        // firstName, lastName, canView, canComment and canEdit.
        StringBuilder sb = null;
        if (!isOwnerSet) {
            sb = KotshiUtils.appendNullableError(sb, "isOwner");
        }
        if (!isCurrentUserSet) {
            sb = KotshiUtils.appendNullableError(sb, "isCurrentUser");
        }
        if (!isOrganizationMemberSet) {
            sb = KotshiUtils.appendNullableError(sb, "isOrganizationMember");
        }
        // Strings use null itself as the missing marker. The reported names are the Java property
        // names, not the JSON keys.
        if (firstName == null) {
            sb = KotshiUtils.appendNullableError(sb, "firstName");
        }
        if (lastName == null) {
            sb = KotshiUtils.appendNullableError(sb, "lastName");
        }
        if (email == null) {
            sb = KotshiUtils.appendNullableError(sb, "email");
        }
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
            // The exception is thrown only after endObject has consumed the whole object.
            throw new NullPointerException(sb.toString());
        }
        return new Collaborator(isOwner, isCurrentUser, isOrganizationMember, firstName, lastName, email, canView, canComment, canEdit);
    }

    @Override public void toJson(JsonWriter writer, Collaborator value) throws IOException {
        // A null Collaborator is written as JSON null, mirroring the null case in fromJson.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // All nine keys are written in the same order as OPTIONS, using the key names fromJson
        // reads.
        writer.beginObject();
        writer.name("is_owner");
        writer.value(value.isOwner());
        writer.name("is_current_user");
        writer.value(value.isCurrentUser());
        writer.name("is_organization_member");
        writer.value(value.isOrganizationMember());
        writer.name("first_name");
        writer.value(value.getFirstName());
        writer.name("last_name");
        writer.value(value.getLastName());
        writer.name("email");
        writer.value(value.getEmail());
        writer.name("can_view");
        writer.value(value.getCanView());
        writer.name("can_comment");
        writer.value(value.getCanComment());
        writer.name("can_edit");
        writer.value(value.getCanEdit());
        writer.endObject();
    }
}
