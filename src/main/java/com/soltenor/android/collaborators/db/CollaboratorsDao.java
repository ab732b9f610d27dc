/*
 * Room data access for cached collaborators, their per-soltenor associations and organization
 * permissions. Queries read by soltenor id, and inserts replace rows with a clashing key.
 * updateCollaboratorAssociations swaps a soltenor's whole association set inside one transaction.
 */
package com.soltenor.android.collaborators.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class CollaboratorsDao {

    @Query("SELECT * FROM Collaborator")
    public abstract List<CollaboratorDo> getAllCollaborators();

    /**
     * Collaborators without an association for this soltenor are left out by the inner join.
     */
    @Query("SELECT * FROM CollaboratorAssociation INNER JOIN Collaborator ON CollaboratorAssociation.email = Collaborator.email WHERE CollaboratorAssociation.soltenor_oid = :soltenorOid")
    public abstract List<CollaboratorPermissionTuple> getCollaboratorsAndPermissions(String soltenorOid);

    @Query("SELECT * FROM CollaboratorAssociation WHERE soltenor_oid = :soltenorOid")
    public abstract List<CollaboratorAssociationDo> getCollaboratorAssociations(String soltenorOid);

    /**
     * Returns null when the soltenor has no organization permission row.
     */
    @Query("SELECT * FROM OrganizationPermissions WHERE OrganizationPermissions.soltenor_oid = :soltenorOid LIMIT 1")
    public abstract OrganizationPermissionsDo getOrganizationPermission(String soltenorOid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrganizationPermission(OrganizationPermissionsDo permission);

    @Delete
    public abstract void deleteOrganizationPermission(OrganizationPermissionsDo permission);

    /**
     * Collaborator rows should be inserted before associations that reference their email, since
     * the association's foreign key requires the parent row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCollaborators(List<CollaboratorDo> collaborators);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertCollaboratorAssociations(List<CollaboratorAssociationDo> collaborators);

    @Delete
    public abstract void deleteCollaboratorAssociation(CollaboratorAssociationDo collaborator);

    @Delete
    public abstract void deleteCollaboratorAssociations(List<CollaboratorAssociationDo> collaborator);

    /**
     * Reading, deleting and inserting run in one transaction, so a reader never sees the soltenor
     * with its old associations gone and the new ones missing. Passing an empty list leaves the
     * soltenor with no associations.
     */
    @Transaction
    public void updateCollaboratorAssociations(String soltenorOid, List<CollaboratorAssociationDo> newCollaboratorAssociations) {
        List<CollaboratorAssociationDo> oldCollaboratorAssociations = getCollaboratorAssociations(soltenorOid);
        // Deletes match on primary key, the soltenor and email pair, so old rows are removed even
        // if their permissions differ.
        deleteCollaboratorAssociations(oldCollaboratorAssociations);
        insertCollaboratorAssociations(newCollaboratorAssociations);
    }
}
