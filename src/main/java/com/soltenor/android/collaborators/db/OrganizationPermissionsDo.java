package com.soltenor.android.collaborators.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.soltenor.android.network.collaborators.OrganizationPermission;

/**
 * One row per soltenor and organization pair. Both key columns must be non-null, which is why they
 * carry non-null defaults below.
 */
@Entity(tableName = "OrganizationPermissions", primaryKeys = {"soltenor_oid", "organization_id"})
public class OrganizationPermissionsDo {

    @ColumnInfo(name = "soltenor_oid")
    @NonNull
    public String soltenorOid = "";

    @ColumnInfo(name = "organization_name")
    public String organizationName;

    @ColumnInfo(name = "organization_id")
    @NonNull
    public Integer organizationId = -1;

    @ColumnInfo(name = "organization_member_count")
    public Integer organizationMemberCount;

    @ColumnInfo(name = "can_view")
    public boolean canView;

    @ColumnInfo(name = "can_comment")
    public boolean canComment;

    @ColumnInfo(name = "can_edit")
    public boolean canEdit;

    public OrganizationPermissionsDo() {
    }

    // Maps a network permission onto a row for the given soltenor. organizationPermission must not be
    // null. The soltenor id is supplied separately because the network object does not carry it here.
    public static OrganizationPermissionsDo with(String soltenorOid, OrganizationPermission organizationPermission) {
        OrganizationPermissionsDo organizationToInsert = new OrganizationPermissionsDo();
        organizationToInsert.soltenorOid = soltenorOid;
        organizationToInsert.organizationName = organizationPermission.getOrganizationName();
        organizationToInsert.organizationId = organizationPermission.getOrganizationId();
        organizationToInsert.organizationMemberCount = organizationPermission.getOrganizationMemberCount();
        organizationToInsert.canView = organizationPermission.getCanView();
        organizationToInsert.canComment = organizationPermission.getCanComment();
        organizationToInsert.canEdit = organizationPermission.getCanEdit();
        return organizationToInsert;
    }

    // Compares every column. The nullable name and member count use null-safe checks, while
    // soltenorOid and organizationId are dereferenced directly and rely on their non-null defaults.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrganizationPermissionsDo that = (OrganizationPermissionsDo) o;

        if (canView != that.canView) return false;
        if (canComment != that.canComment) return false;
        if (canEdit != that.canEdit) return false;
        if (!soltenorOid.equals(that.soltenorOid)) return false;
        if (organizationName != null ? !organizationName.equals(that.organizationName) : that.organizationName != null)
            return false;
        if (!organizationId.equals(that.organizationId)) return false;
        return organizationMemberCount != null ? organizationMemberCount.equals(that.organizationMemberCount) : that.organizationMemberCount == null;
    }

    // Combines the same fields as equals so equal rows hash alike. Each boolean contributes 1 or
    // 0.
    @Override
    public int hashCode() {
        int result = soltenorOid.hashCode();
        result = 31 * result + (organizationName != null ? organizationName.hashCode() : 0);
        result = 31 * result + organizationId.hashCode();
        result = 31 * result + (organizationMemberCount != null ? organizationMemberCount.hashCode() : 0);
        result = 31 * result + (canView ? 1 : 0);
        result = 31 * result + (canComment ? 1 : 0);
        result = 31 * result + (canEdit ? 1 : 0);
        return result;
    }
}
