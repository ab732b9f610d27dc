/*
 * One joined query row: collaborator columns with their permission columns.
 */
package com.soltenor.android.collaborators.db;

import androidx.room.Embedded;

public class CollaboratorPermissionTuple {

    @Embedded
    public CollaboratorDo collaborator;

    @Embedded
    public PermissionsDo permission;
}
