/*
 * Holds a collaborator's four permission flags as Room columns, copies them from a network
 * Collaborator, and compares instances by the flag values.
 */
package com.soltenor.android.collaborators.db;

import androidx.room.ColumnInfo;

import com.soltenor.android.network.collaborators.Collaborator;

public class PermissionsDo {

    @ColumnInfo(name = "is_owner")
    public boolean isOwner;

    @ColumnInfo(name = "can_view")
    public boolean canView;

    @ColumnInfo(name = "can_comment")
    public boolean canComment;

    @ColumnInfo(name = "can_edit")
    public boolean canEdit;

    /**
     * Copies each flag from the matching getter; passing a null collaborator throws
     * NullPointerException at the first getter call.
     */
    public static PermissionsDo of(Collaborator collaborator) {
        PermissionsDo perm = new PermissionsDo();
        perm.isOwner = collaborator.isOwner();
        perm.canView = collaborator.getCanView();
        perm.canComment = collaborator.getCanComment();
        perm.canEdit = collaborator.getCanEdit();
        return perm;
    }

    /**
     * Equal only when the runtime classes match and all four flags match, so a subclass instance
     * is never equal to a plain one.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionsDo that = (PermissionsDo) o;

        if (isOwner != that.isOwner) return false;
        if (canView != that.canView) return false;
        if (canComment != that.canComment) return false;
        return canEdit == that.canEdit;
    }

    /**
     * Treats the flags as base-31 digits in field order, so the 16 flag combinations give 16
     * distinct hashes; owner alone gives 1, 31, 961, then 29791, and all false gives 0.
     */
    @Override public int hashCode() {
        int result = (isOwner ? 1 : 0);
        result = 31 * result + (canView ? 1 : 0);
        result = 31 * result + (canComment ? 1 : 0);
        result = 31 * result + (canEdit ? 1 : 0);
        return result;
    }
}
