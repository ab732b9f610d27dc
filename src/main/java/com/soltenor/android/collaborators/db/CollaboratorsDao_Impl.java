/*
 * Maps three SQLite tables (Collaborator, CollaboratorAssociation and OrganizationPermissions) to
 * plain objects through Room. The constructor builds insertion adapters that write whole rows with
 * INSERT OR REPLACE, and deletion adapters that remove rows matching a two-column key. Each write
 * method runs its adapter inside one transaction on the shared __db. Each read method takes a
 * pooled statement, binds its argument, walks the cursor into new objects, then closes the cursor
 * and releases the statement. Booleans are stored as 0/1 integers, null fields as SQL NULL, and an
 * association's nested permissions as four flat columns.
 */
package com.soltenor.android.collaborators.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Overrides the CollaboratorsDao methods with direct SQL through Room, and wraps the superclass's
 * own updateCollaboratorAssociations in a transaction instead of replacing it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollaboratorsDao_Impl extends CollaboratorsDao {
  // Every adapter, transaction and query in this class goes through this one database, so all of
  // them share its transaction state.
  private final RoomDatabase __db;
  // Each adapter is built once in the constructor and reused on every call, pairing one SQL text
  // with a bind method whose parameter positions must follow that text's column order.
  private final EntityInsertionAdapter<CollaboratorDo> __insertionAdapterOfCollaboratorDo;
  private final EntityInsertionAdapter<CollaboratorAssociationDo> __insertionAdapterOfCollaboratorAssociationDo;
  private final EntityInsertionAdapter<OrganizationPermissionsDo> __insertionAdapterOfOrganizationPermissionsDo;
  // Deletion adapters bind only the key columns named in their WHERE clause, so the other fields
  // of the object passed in have no effect on which rows go.
  private final EntityDeletionOrUpdateAdapter<CollaboratorAssociationDo> __deletionAdapterOfCollaboratorAssociationDo;
  private final EntityDeletionOrUpdateAdapter<OrganizationPermissionsDo> __deletionAdapterOfOrganizationPermissionsDo;

  // Builds the five adapters over the given database; the DAO methods below are the only callers
  // of them.
  public CollaboratorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollaboratorDo = new EntityInsertionAdapter<CollaboratorDo>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is dropped and this one written in its place,
        // so inserting a collaborator again overwrites all five columns.
        return "INSERT OR REPLACE INTO `Collaborator` (`email`,`first_name`,`last_name`,`is_organization_member`,`is_current_user`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollaboratorDo value) {
        // A null string is bound as SQL NULL explicitly because bindString does not accept null;
        // the same check guards every nullable string and Integer bind in this class.
        if (value.email == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.email);
        }
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        final int _tmp;
        // A boolean becomes an integer column: isOrganizationMember true binds 1 at slot 4, false
        // binds 0.
        _tmp = value.isOrganizationMember ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCurrentUser ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfCollaboratorAssociationDo = new EntityInsertionAdapter<CollaboratorAssociationDo>(__db) {
      @Override
      public String createQuery() {
        // The last four columns hold the flattened nested permissions object rather than a
        // separate table.
        return "INSERT OR REPLACE INTO `CollaboratorAssociation` (`soltenor_oid`,`email`,`order_index`,`is_owner`,`can_view`,`can_comment`,`can_edit`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollaboratorAssociationDo value) {
        if (value.soltenorOid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.soltenorOid);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        // orderIndex is bound with no null check, unlike the string fields before it.
        stmt.bindLong(3, value.orderIndex);
        // When permissions is null all four flag columns get NULL; getCollaboratorAssociations
        // treats four NULLs as null permissions, so null round-trips. With permissions
        // {isOwner=false, canView=true, canComment=true, canEdit=false}, slots 4 to 7 get 0, 1, 1,
        // 0.
        if (value.permissions != null) {
          final int _tmp;
          _tmp = value.permissions.isOwner ? 1 : 0;
          stmt.bindLong(4, _tmp);
          final int _tmp_1;
          _tmp_1 = value.permissions.canView ? 1 : 0;
          stmt.bindLong(5, _tmp_1);
          final int _tmp_2;
          _tmp_2 = value.permissions.canComment ? 1 : 0;
          stmt.bindLong(6, _tmp_2);
          final int _tmp_3;
          _tmp_3 = value.permissions.canEdit ? 1 : 0;
          stmt.bindLong(7, _tmp_3);
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfOrganizationPermissionsDo = new EntityInsertionAdapter<OrganizationPermissionsDo>(__db) {
      @Override
      public String createQuery() {
        // Because the key is (soltenor_oid, organization_id), inserting the same organization for the
        // same soltenor again replaces the stored row.
        return "INSERT OR REPLACE INTO `OrganizationPermissions` (`soltenor_oid`,`organization_name`,`organization_id`,`organization_member_count`,`can_view`,`can_comment`,`can_edit`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationPermissionsDo value) {
        if (value.soltenorOid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.soltenorOid);
        }
        if (value.organizationName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.organizationName);
        }
        // organizationId is a boxed Integer, so the null check avoids an unboxing
        // NullPointerException before it is widened for bindLong.
        if (value.organizationId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.organizationId);
        }
        // Member count follows the same rule: null becomes NULL, any number is bound as a long.
        if (value.organizationMemberCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.organizationMemberCount);
        }
        // This table stores only three flags; it has no is_owner column, unlike
        // CollaboratorAssociation.
        final int _tmp;
        _tmp = value.canView ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.canComment ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.canEdit ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    // Deletes match on soltenor_oid and email together, so only the association between that soltenor
    // and that collaborator is removed. If either value is null, the bound NULL never satisfies
    // '=' in SQL, and nothing is deleted.
    this.__deletionAdapterOfCollaboratorAssociationDo = new EntityDeletionOrUpdateAdapter<CollaboratorAssociationDo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CollaboratorAssociation` WHERE `soltenor_oid` = ? AND `email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollaboratorAssociationDo value) {
        if (value.soltenorOid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.soltenorOid);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
      }
    };
    // Deletes by the soltenor_oid and organization_id pair; name, member count and the flags in
    // the passed object are ignored. For an object with soltenorOid "a" and organizationId 7, only
    // the row for ("a", 7) is removed, and other organizations of "a" stay.
    this.__deletionAdapterOfOrganizationPermissionsDo = new EntityDeletionOrUpdateAdapter<OrganizationPermissionsDo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrganizationPermissions` WHERE `soltenor_oid` = ? AND `organization_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationPermissionsDo value) {
        if (value.soltenorOid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.soltenorOid);
        }
        if (value.organizationId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.organizationId);
        }
      }
    };
  }

  // Returns an empty list because no type converters are needed; every column maps inline to a
  // string, integer or 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The whole list goes in one transaction, so if any row fails none of them stay. An empty list
  // inserts nothing and commits an empty transaction.
  @Override
  public void insertCollaborators(final List<CollaboratorDo> collaborators) {
    // Rejects being called from inside a suspending Room transaction, where this blocking call
    // would run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollaboratorDo.insert(collaborators);
      // Reached only if the insert did not throw; without this call endTransaction rolls back
      // instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertCollaborators; an association already stored under the same
  // key is replaced, not duplicated.
  @Override
  public void insertCollaboratorAssociations(final List<CollaboratorAssociationDo> associations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollaboratorAssociationDo.insert(associations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one organization permission row in its own transaction; callers that store several
  // organizations call this once per row.
  @Override
  public void insertOrganizationPermission(final OrganizationPermissionsDo orgPermissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationPermissionsDo.insert(orgPermissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The count of deleted rows that handle returns is discarded; deleting an association that is
  // not stored completes without error.
  @Override
  public void deleteCollaboratorAssociation(final CollaboratorAssociationDo association) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollaboratorAssociationDo.handle(association);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row for one soltenor and organization pair in its own transaction.
  @Override
  public void deleteOrganizationPermission(final OrganizationPermissionsDo orgPermissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrganizationPermissionsDo.handle(orgPermissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the same DELETE once per element, and the enclosing transaction makes the
  // whole batch commit or roll back together.
  @Override
  public void deleteCollaboratorAssociations(final List<CollaboratorAssociationDo> associations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollaboratorAssociationDo.handleMultiple(associations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Whatever steps the superclass method takes run as one unit here: if it throws,
  // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
  @Override
  public void updateCollaboratorAssociations(final String soltenorOid, final List<CollaboratorAssociationDo> associations) {
    __db.beginTransaction();
    try {
      // Calls within the superclass that begin their own transactions nest inside this one and
      // commit only when it does.
      super.updateCollaboratorAssociations(soltenorOid, associations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CollaboratorDo> getAllCollaborators() {
    final String _sql = "SELECT * FROM Collaborator";
    // Acquires a pooled statement with zero argument slots, since this query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passes false so the cursor is not copied into memory and null for no cancellation signal;
    // the cursor must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop; a missing column throws
      // here, before any row is read.
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfIsOrganizationMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_organization_member");
      final int _cursorIndexOfIsCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current_user");
      // Sizes the list to the row count so adding items does not regrow it.
      final List<CollaboratorDo> _result = new ArrayList<CollaboratorDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollaboratorDo _item;
        _item = new CollaboratorDo();
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        // Any non-zero stored value reads back as true, so 1 becomes true and 0 becomes false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOrganizationMember);
        _item.isOrganizationMember = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentUser);
        _item.isCurrentUser = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollaboratorPermissionTuple> getCollaboratorsAndPermissions(final String soltenorOid) {
    // The inner join drops any association whose email has no Collaborator row. A null soltenorOid
    // binds NULL, matches nothing, and yields an empty list.
    final String _sql = "SELECT * FROM CollaboratorAssociation INNER JOIN Collaborator ON CollaboratorAssociation.email = Collaborator.email WHERE CollaboratorAssociation.soltenor_oid = ?";
    // One argument slot for the soltenor id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (soltenorOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, soltenorOid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both joined tables have an email column, so "email" is looked up twice and the result set
      // carries columns from both rows.
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
      final int _cursorIndexOfCanView = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "can_comment");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfIsOrganizationMember = CursorUtil.getColumnIndexOrThrow(_cursor, "is_organization_member");
      final int _cursorIndexOfIsCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current_user");
      // Each result item pairs one association's permissions with its joined collaborator row.
      final List<CollaboratorPermissionTuple> _result = new ArrayList<CollaboratorPermissionTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollaboratorPermissionTuple _item;
        final PermissionsDo _tmpPermissions;
        // Permissions become null only when all four flag columns are NULL, matching how the
        // association adapter stores null permissions; one non-null flag is enough to build an
        // object.
        if (! (_cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfCanView) && _cursor.isNull(_cursorIndexOfCanComment) && _cursor.isNull(_cursorIndexOfCanEdit))) {
          _tmpPermissions = new PermissionsDo();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpPermissions.isOwner = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCanView);
          _tmpPermissions.canView = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCanComment);
          _tmpPermissions.canComment = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanEdit);
          _tmpPermissions.canEdit = _tmp_3 != 0;
        }  else  {
          _tmpPermissions = null;
        }
        final CollaboratorDo _tmpCollaborator;
        // The collaborator becomes null only if every one of its columns is NULL; otherwise a
        // CollaboratorDo is built from the joined columns.
        if (! (_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfIsOrganizationMember) && _cursor.isNull(_cursorIndexOfIsCurrentUser))) {
          _tmpCollaborator = new CollaboratorDo();
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpCollaborator.email = null;
          } else {
            _tmpCollaborator.email = _cursor.getString(_cursorIndexOfEmail);
          }
          if (_cursor.isNull(_cursorIndexOfEmail_1)) {
            _tmpCollaborator.email = null;
          } else {
            _tmpCollaborator.email = _cursor.getString(_cursorIndexOfEmail_1);
          }
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpCollaborator.firstName = null;
          } else {
            _tmpCollaborator.firstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpCollaborator.lastName = null;
          } else {
            _tmpCollaborator.lastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOrganizationMember);
          _tmpCollaborator.isOrganizationMember = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCurrentUser);
          _tmpCollaborator.isCurrentUser = _tmp_5 != 0;
        }  else  {
          _tmpCollaborator = null;
        }
        // The tuple holds the association's permissions and the collaborator; the association's
        // order_index is not copied into it.
        _item = new CollaboratorPermissionTuple();
        _item.permission = _tmpPermissions;
        _item.collaborator = _tmpCollaborator;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollaboratorAssociationDo> getCollaboratorAssociations(final String soltenorOid) {
    // No ORDER BY, so rows come back in whatever order SQLite returns; order_index is only copied
    // into each item, not used to sort.
    final String _sql = "SELECT * FROM CollaboratorAssociation WHERE soltenor_oid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (soltenorOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, soltenorOid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSoltenorOid = CursorUtil.getColumnIndexOrThrow(_cursor, "soltenor_oid");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owner");
      final int _cursorIndexOfCanView = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "can_comment");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      final List<CollaboratorAssociationDo> _result = new ArrayList<CollaboratorAssociationDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollaboratorAssociationDo _item;
        final PermissionsDo _tmpPermissions;
        // Same rule as in getCollaboratorsAndPermissions: four NULL flags give null permissions,
        // anything else builds a PermissionsDo.
        if (! (_cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfCanView) && _cursor.isNull(_cursorIndexOfCanComment) && _cursor.isNull(_cursorIndexOfCanEdit))) {
          _tmpPermissions = new PermissionsDo();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpPermissions.isOwner = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCanView);
          _tmpPermissions.canView = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCanComment);
          _tmpPermissions.canComment = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCanEdit);
          _tmpPermissions.canEdit = _tmp_3 != 0;
        }  else  {
          _tmpPermissions = null;
        }
        _item = new CollaboratorAssociationDo();
        if (_cursor.isNull(_cursorIndexOfSoltenorOid)) {
          _item.soltenorOid = null;
        } else {
          _item.soltenorOid = _cursor.getString(_cursorIndexOfSoltenorOid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        // order_index is read with no null check and stored directly.
        _item.orderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.permissions = _tmpPermissions;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrganizationPermissionsDo getOrganizationPermission(final String soltenorOid) {
    // A soltenor can hold rows for several organizations because the key includes organization_id.
    // LIMIT 1 returns just one of them, and without ORDER BY which one is unspecified.
    final String _sql = "SELECT * FROM OrganizationPermissions WHERE OrganizationPermissions.soltenor_oid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (soltenorOid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, soltenorOid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSoltenorOid = CursorUtil.getColumnIndexOrThrow(_cursor, "soltenor_oid");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
      final int _cursorIndexOfOrganizationMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_member_count");
      final int _cursorIndexOfCanView = CursorUtil.getColumnIndexOrThrow(_cursor, "can_view");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "can_comment");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      final OrganizationPermissionsDo _result;
      // With no matching row, for example an unknown soltenorOid or a null one that matches
      // nothing, moveToFirst fails and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new OrganizationPermissionsDo();
        if (_cursor.isNull(_cursorIndexOfSoltenorOid)) {
          _result.soltenorOid = null;
        } else {
          _result.soltenorOid = _cursor.getString(_cursorIndexOfSoltenorOid);
        }
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _result.organizationName = null;
        } else {
          _result.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        // A stored id is read with getInt and boxed into the Integer field; NULL keeps the field
        // null instead of 0.
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _result.organizationId = null;
        } else {
          _result.organizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
        }
        if (_cursor.isNull(_cursorIndexOfOrganizationMemberCount)) {
          _result.organizationMemberCount = null;
        } else {
          _result.organizationMemberCount = _cursor.getInt(_cursorIndexOfOrganizationMemberCount);
        }
        // The three flags decode as elsewhere: non-zero is true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanView);
        _result.canView = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanComment);
        _result.canComment = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanEdit);
        _result.canEdit = _tmp_2 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
