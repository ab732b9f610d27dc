package com.soltenor.android.collaborators.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.soltenor.android.network.collaborators.Collaborator;

/**
 * Links one soltenor to one collaborator, keyed by the pair. A Collaborator row with the same email
 * must exist for the foreign key. The email index serves lookups by that key.
 */
@Entity(tableName = "CollaboratorAssociation",
        primaryKeys = {"soltenor_oid", "email"},
        foreignKeys = {@ForeignKey(entity = CollaboratorDo.class,
                parentColumns = {"email"},
                childColumns = {"email"})
        })
public class CollaboratorAssociationDo {

    @NonNull
    @ColumnInfo(name = "soltenor_oid")
    public String soltenorOid = "";

    @NonNull
    @ColumnInfo(name = "email", index = true)
    public String email = "";

    // Not set by with(), so it stays 0 there. It is also left out of equals and hashCode.
    @ColumnInfo(name = "order_index")
    public int orderIndex;

    @Embedded
    public PermissionsDo permissions;

    // Keeps only email and permissions from the collaborator. Names and flags live in
    // CollaboratorDo.
    public static CollaboratorAssociationDo with(String soltenorOid, Collaborator collaborator) {
        CollaboratorAssociationDo item = new CollaboratorAssociationDo();
        item.soltenorOid = soltenorOid;
        item.email = collaborator.getEmail();
        item.permissions = PermissionsDo.of(collaborator);
        return item;
    }

    // Equality covers soltenor, email and permissions; a null permissions equals only another null.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollaboratorAssociationDo that = (CollaboratorAssociationDo) o;

        if (!soltenorOid.equals(that.soltenorOid)) return false;
        if (!email.equals(that.email)) return false;
        return permissions != null ? permissions.equals(that.permissions) : that.permissions == null;
    }

    @Override
    public int hashCode() {
        int result = soltenorOid.hashCode();
        result = 31 * result + email.hashCode();
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        return result;
    }
}
