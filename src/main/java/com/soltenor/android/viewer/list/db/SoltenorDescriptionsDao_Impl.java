/*
 * Keeps SoltenorDescriptionDo records in the SoltenorDescriptions table and reads them back, as
 * single rows, filtered lists, a count or an observable value. The constructor builds reusable
 * statements on the shared database. Write methods bind entity fields to positional parameters and
 * run between beginTransaction, setTransactionSuccessful and endTransaction. Read methods take a
 * pooled query, bind arguments, open a cursor, resolve column indexes by name once, turn each row
 * into an object, then close the cursor and release the query in a finally block. The two bulk
 * update methods run inherited logic from SoltenorDescriptionsDao inside one surrounding
 * transaction.
 */
package com.soltenor.android.viewer.list.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SoltenorDescriptionsDao over the SoltenorDescriptions table. Each write runs in
 * its own transaction. Reads map columns by name into SoltenorDescriptionDo and rebuild the owner
 * from its two flattened columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoltenorDescriptionsDao_Impl extends SoltenorDescriptionsDao {
  // Database that every statement, query and transaction in this class goes through; the adapters
  // and shared statements below are all built against it.
  private final RoomDatabase __db;

  // Holds the insert statement from createQuery and binds one entity per execution. The
  // single-entity and list inserts both go through it.
  private final EntityInsertionAdapter<SoltenorDescriptionDo> __insertionAdapterOfSoltenorDescriptionDo;

  // Holds the update statement. handle binds one entity and runs the statement against the row
  // whose id matches.
  private final EntityDeletionOrUpdateAdapter<SoltenorDescriptionDo> __updateAdapterOfSoltenorDescriptionDo;

  // acquire hands out the compiled statement for its query, and release must follow once the
  // caller is done with it. The delete methods below call release in a finally block so that it
  // runs even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDescriptions;

  // Shared statement with one parameter for the id to delete; deleteDescriptionsByOid binds it
  // again on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDescriptionsByOid;

  // Shared statement with one integer parameter for the schema version to delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDescriptionsBySchemaVersion;

  public SoltenorDescriptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's bind must fill parameters in the same order as the column list in its
    // createQuery. Position 1 is id and position 15 is user_id.
    this.__insertionAdapterOfSoltenorDescriptionDo = new EntityInsertionAdapter<SoltenorDescriptionDo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that breaks a uniqueness or primary key constraint of the
        // table makes SQLite delete the conflicting row and insert this one. The insert then
        // overwrites that row instead of failing. Fifteen columns need fifteen placeholders.
        return "INSERT OR REPLACE INTO `SoltenorDescriptions` (`id`,`description`,`modified_at`,`public`,`showcase_prohibited`,`copyright`,`thumbnail_url`,`title`,`edit`,`current_version`,`schema_version`,`comment`,`logo_type`,`public_display_name`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoltenorDescriptionDo value) {
        // Each nullable string column gets an explicit null branch, so a null field is stored as
        // SQL NULL and bindString is only ever handed a non-null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        // modified_at is bound with no null branch, so every inserted row has a numeric
        // modified_at; the reads sort on this value.
        stmt.bindLong(3, value.getModifiedAt());
        final int _tmp;
        // Booleans are stored as 1 or 0. The reads treat any non-zero value as true, so a stored 2
        // would also come back true.
        _tmp = value.isPublic() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowcaseProhibited() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getCopyright());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        stmt.bindLong(9, value.getEdit());
        stmt.bindLong(10, value.getCurrentVersion());
        stmt.bindLong(11, value.getSchemaVersion());
        stmt.bindLong(12, value.getComment());
        if (value.getLogoType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogoType());
        }
        // The owner is flattened into two columns. When it is null, both are bound as NULL, and
        // that pair is exactly what the reads turn back into a null owner.
        final OwnerDo _tmpOwner = value.getOwner();
        if (_tmpOwner != null) {
          if (_tmpOwner.getPublicDisplayName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOwner.getPublicDisplayName());
          }
          // user_id has no null branch, so any present owner writes a non-null user_id. For
          // example, owner ("x", 7) is stored as "x", 7 and read back as OwnerDo("x", 7), while a
          // null owner is stored as NULL, NULL and read back as null.
          stmt.bindLong(15, _tmpOwner.getUserId());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // The update adapter binds the same fifteen SET values in the same order as the insert, plus a
    // sixteenth parameter for the WHERE clause.
    this.__updateAdapterOfSoltenorDescriptionDo = new EntityDeletionOrUpdateAdapter<SoltenorDescriptionDo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE applies to the update as well: if the new values break a uniqueness
        // constraint, the conflicting row is removed and the update goes ahead. The WHERE clause
        // picks the row by id.
        return "UPDATE OR REPLACE `SoltenorDescriptions` SET `id` = ?,`description` = ?,`modified_at` = ?,`public` = ?,`showcase_prohibited` = ?,`copyright` = ?,`thumbnail_url` = ?,`title` = ?,`edit` = ?,`current_version` = ?,`schema_version` = ?,`comment` = ?,`logo_type` = ?,`public_display_name` = ?,`user_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoltenorDescriptionDo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        stmt.bindLong(3, value.getModifiedAt());
        final int _tmp;
        _tmp = value.isPublic() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowcaseProhibited() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getCopyright());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        stmt.bindLong(9, value.getEdit());
        stmt.bindLong(10, value.getCurrentVersion());
        stmt.bindLong(11, value.getSchemaVersion());
        stmt.bindLong(12, value.getComment());
        if (value.getLogoType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogoType());
        }
        final OwnerDo _tmpOwner = value.getOwner();
        if (_tmpOwner != null) {
          if (_tmpOwner.getPublicDisplayName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOwner.getPublicDisplayName());
          }
          stmt.bindLong(15, _tmpOwner.getUserId());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Parameter 16 comes from the same getId as parameter 1, so SET id and WHERE id always
        // match. An update can change every column except which id it targets. A null id matches
        // no row, because id = NULL is never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // Deletes every row with no condition; this statement has no parameters.
    this.__preparedStmtOfDeleteAllDescriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SoltenorDescriptions";
        return _query;
      }
    };
    // Deletes rows whose id equals the bound value.
    this.__preparedStmtOfDeleteDescriptionsByOid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SoltenorDescriptions WHERE id = ?";
        return _query;
      }
    };
    // Deletes rows whose schema_version equals the bound value; rows with other versions are left
    // alone.
    this.__preparedStmtOfDeleteDescriptionsBySchemaVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SoltenorDescriptions WHERE schema_version = ?";
        return _query;
      }
    };
  }

  // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
  // back, so a failed call leaves the table as it was.
  @Override
  public void insertDescription(final SoltenorDescriptionDo description) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoltenorDescriptionDo.insert(description);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written inside one transaction, so a failure on any element rolls back all
  // of the list's rows. An empty list commits no changes.
  @Override
  public void insertDescriptions(final List<SoltenorDescriptionDo> description) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoltenorDescriptionDo.insert(description);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns how many rows it changed, but that count is dropped here. An entity whose id
  // matches no row changes nothing and raises no error.
  @Override
  public void updateDescription(final SoltenorDescriptionDo description) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSoltenorDescriptionDo.handle(description);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction starts. It is released only after
  // endTransaction, so the delete has committed or rolled back before the statement can be handed
  // out again.
  @Override
  public void deleteAllDescriptions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDescriptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDescriptions.release(_stmt);
    }
  }

  // A null oid is bound as NULL, and since id = NULL never matches, the call deletes nothing.
  @Override
  public void deleteDescriptionsByOid(final String oid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDescriptionsByOid.acquire();
    if (oid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, oid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDescriptionsByOid.release(_stmt);
    }
  }

  // The version is bound before the transaction starts; values below zero or unknown versions just
  // delete no rows.
  @Override
  public void deleteDescriptionsBySchemaVersion(final int version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDescriptionsBySchemaVersion.acquire();
    _stmt.bindLong(1, version);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDescriptionsBySchemaVersion.release(_stmt);
    }
  }

  // Reads every row, newest first, into a new list; an empty table gives an empty list, never
  // null.
  @Override
  public List<SoltenorDescriptionDo> getAllDescriptions() {
    // DESC puts the largest modified_at first: rows with 100, 300 and 200 come back as 300, 200,
    // 100. Rows with equal values come back in no defined order.
    final String _sql = "SELECT * FROM SoltenorDescriptions ORDER BY modified_at DESC";
    // The argument count of 0 matches the query's lack of placeholders. The pooled query is
    // released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails if
      // a name is missing from the result, so a column rename has to be made in these strings as
      // well.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
      final int _cursorIndexOfShowcaseProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "showcase_prohibited");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_type");
      final int _cursorIndexOfPublicDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "public_display_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // The list is sized up front from the cursor's row count so that adding items does not need
      // to grow it.
      final List<SoltenorDescriptionDo> _result = new ArrayList<SoltenorDescriptionDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoltenorDescriptionDo _item;
        final String _tmpId;
        // Only string columns are checked with isNull; the numeric columns are read straight into
        // primitives.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        final boolean _tmpShowcaseProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowcaseProhibited);
        _tmpShowcaseProhibited = _tmp_1 != 0;
        final int _tmpCopyright;
        _tmpCopyright = _cursor.getInt(_cursorIndexOfCopyright);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpEdit;
        _tmpEdit = _cursor.getInt(_cursorIndexOfEdit);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        final int _tmpComment;
        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
        final String _tmpLogoType;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmpLogoType = null;
        } else {
          _tmpLogoType = _cursor.getString(_cursorIndexOfLogoType);
        }
        final OwnerDo _tmpOwner;
        // An owner is built unless both owner columns are NULL. If only public_display_name is
        // NULL, the owner is built with a null display name.
        if (_cursor.isNull(_cursorIndexOfPublicDisplayName) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpOwner = null;
        } else {
          final String _tmpPublicDisplayName;
          if (_cursor.isNull(_cursorIndexOfPublicDisplayName)) {
            _tmpPublicDisplayName = null;
          } else {
            _tmpPublicDisplayName = _cursor.getString(_cursorIndexOfPublicDisplayName);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _tmpOwner = new OwnerDo(_tmpPublicDisplayName,_tmpUserId);
        }
        // In the constructor the owner comes before logoType, although the logo_type column comes
        // before the owner columns. Any change to the constructor has to keep these arguments in
        // its order.
        _item = new SoltenorDescriptionDo(_tmpId,_tmpDescription,_tmpModifiedAt,_tmpIsPublic,_tmpShowcaseProhibited,_tmpCopyright,_tmpThumbnailUrl,_tmpTitle,_tmpEdit,_tmpCurrentVersion,_tmpSchemaVersion,_tmpComment,_tmpOwner,_tmpLogoType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the schema_version filter with the same newest-first order as getAllDescriptions.
  // When no row has that version, the result is an empty list.
  @Override
  public List<SoltenorDescriptionDo> getDescriptionsBySchemaVersion(final int version) {
    final String _sql = "SELECT * FROM SoltenorDescriptions WHERE schema_version = ? ORDER BY modified_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int version is bound as a long into the only placeholder, which is at position 1.
    _statement.bindLong(_argIndex, version);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
      final int _cursorIndexOfShowcaseProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "showcase_prohibited");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_type");
      final int _cursorIndexOfPublicDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "public_display_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Each row is mapped the same way as in getAllDescriptions; the two methods differ only in
      // the WHERE clause and the bound argument.
      final List<SoltenorDescriptionDo> _result = new ArrayList<SoltenorDescriptionDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoltenorDescriptionDo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        final boolean _tmpShowcaseProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowcaseProhibited);
        _tmpShowcaseProhibited = _tmp_1 != 0;
        final int _tmpCopyright;
        _tmpCopyright = _cursor.getInt(_cursorIndexOfCopyright);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpEdit;
        _tmpEdit = _cursor.getInt(_cursorIndexOfEdit);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        final int _tmpComment;
        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
        final String _tmpLogoType;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmpLogoType = null;
        } else {
          _tmpLogoType = _cursor.getString(_cursorIndexOfLogoType);
        }
        final OwnerDo _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfPublicDisplayName) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpOwner = null;
        } else {
          final String _tmpPublicDisplayName;
          if (_cursor.isNull(_cursorIndexOfPublicDisplayName)) {
            _tmpPublicDisplayName = null;
          } else {
            _tmpPublicDisplayName = _cursor.getString(_cursorIndexOfPublicDisplayName);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _tmpOwner = new OwnerDo(_tmpPublicDisplayName,_tmpUserId);
        }
        _item = new SoltenorDescriptionDo(_tmpId,_tmpDescription,_tmpModifiedAt,_tmpIsPublic,_tmpShowcaseProhibited,_tmpCopyright,_tmpThumbnailUrl,_tmpTitle,_tmpEdit,_tmpCurrentVersion,_tmpSchemaVersion,_tmpComment,_tmpOwner,_tmpLogoType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list when no offline row has the given schema version. Each returned object
  // is built only from the description columns of the joined row.
  @Override
  public List<SoltenorDescriptionDo> getOfflineDescriptionsBySchemaVersion(final int version) {
    // The inner join keeps only descriptions that have a SoltenorStorage row with the same id and
    // saved_offline = 1. A description without a storage row is left out. There is no ORDER BY
    // here, so rows do not come back newest first. SELECT * returns the columns of both tables, so
    // id appears twice in the cursor.
    final String _sql = "SELECT * FROM SoltenorDescriptions INNER JOIN SoltenorStorage ON SoltenorStorage.id = SoltenorDescriptions.id WHERE saved_offline = 1 AND schema_version = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only schema_version is bound; saved_offline = 1 is fixed in the SQL text.
    _statement.bindLong(_argIndex, version);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
      final int _cursorIndexOfShowcaseProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "showcase_prohibited");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_type");
      final int _cursorIndexOfPublicDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "public_display_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrentVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final List<SoltenorDescriptionDo> _result = new ArrayList<SoltenorDescriptionDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoltenorDescriptionDo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        final boolean _tmpShowcaseProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowcaseProhibited);
        _tmpShowcaseProhibited = _tmp_1 != 0;
        final int _tmpCopyright;
        _tmpCopyright = _cursor.getInt(_cursorIndexOfCopyright);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpEdit;
        _tmpEdit = _cursor.getInt(_cursorIndexOfEdit);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        final int _tmpComment;
        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
        final String _tmpLogoType;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmpLogoType = null;
        } else {
          _tmpLogoType = _cursor.getString(_cursorIndexOfLogoType);
        }
        final int _tmpCurrentVersion_1;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        _tmpCurrentVersion_1 = _cursor.getInt(_cursorIndexOfCurrentVersion_1);
        final OwnerDo _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfPublicDisplayName) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpOwner = null;
        } else {
          final String _tmpPublicDisplayName;
          if (_cursor.isNull(_cursorIndexOfPublicDisplayName)) {
            _tmpPublicDisplayName = null;
          } else {
            _tmpPublicDisplayName = _cursor.getString(_cursorIndexOfPublicDisplayName);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _tmpOwner = new OwnerDo(_tmpPublicDisplayName,_tmpUserId);
        }
        // The owner and the other fields come from the same name-based indexes as in the other
        // reads, so this object has the same shape as in getAllDescriptions.
        _item = new SoltenorDescriptionDo(_tmpId,_tmpDescription,_tmpModifiedAt,_tmpIsPublic,_tmpShowcaseProhibited,_tmpCopyright,_tmpThumbnailUrl,_tmpTitle,_tmpEdit,_tmpCurrentVersion,_tmpSchemaVersion,_tmpComment,_tmpOwner,_tmpLogoType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose id matches, or null when there is none. A null oid binds NULL and
  // so always gives null.
  @Override
  public SoltenorDescriptionDo getDescription(final String oid) {
    final String _sql = "SELECT * FROM SoltenorDescriptions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (oid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
      final int _cursorIndexOfShowcaseProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "showcase_prohibited");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_type");
      final int _cursorIndexOfPublicDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "public_display_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final SoltenorDescriptionDo _result;
      // Only the first row is read; moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsPublic;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp != 0;
        final boolean _tmpShowcaseProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowcaseProhibited);
        _tmpShowcaseProhibited = _tmp_1 != 0;
        final int _tmpCopyright;
        _tmpCopyright = _cursor.getInt(_cursorIndexOfCopyright);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpEdit;
        _tmpEdit = _cursor.getInt(_cursorIndexOfEdit);
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        final int _tmpComment;
        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
        final String _tmpLogoType;
        if (_cursor.isNull(_cursorIndexOfLogoType)) {
          _tmpLogoType = null;
        } else {
          _tmpLogoType = _cursor.getString(_cursorIndexOfLogoType);
        }
        final OwnerDo _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfPublicDisplayName) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpOwner = null;
        } else {
          final String _tmpPublicDisplayName;
          if (_cursor.isNull(_cursorIndexOfPublicDisplayName)) {
            _tmpPublicDisplayName = null;
          } else {
            _tmpPublicDisplayName = _cursor.getString(_cursorIndexOfPublicDisplayName);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          _tmpOwner = new OwnerDo(_tmpPublicDisplayName,_tmpUserId);
        }
        _result = new SoltenorDescriptionDo(_tmpId,_tmpDescription,_tmpModifiedAt,_tmpIsPublic,_tmpShowcaseProhibited,_tmpCopyright,_tmpThumbnailUrl,_tmpTitle,_tmpEdit,_tmpCurrentVersion,_tmpSchemaVersion,_tmpComment,_tmpOwner,_tmpLogoType);
      } else {
        // Null here means no row matched; it is not an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The id is bound once when the LiveData is created, so every later re-run queries the same id.
  // A different id needs a new call.
  @Override
  public LiveData<SoltenorDescriptionDo> getDescriptionLiveData(final String id) {
    final String _sql = "SELECT * FROM SoltenorDescriptions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData re-runs the query whenever SoltenorDescriptions is written, and only then; writes
    // to other tables do not trigger it. false means the query is not wrapped in a transaction.
    // Every re-run reuses the same bound statement, so it cannot be released after one query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SoltenorDescriptions"}, false, new Callable<SoltenorDescriptionDo>() {
      @Override
      public SoltenorDescriptionDo call() throws Exception {
        // Room runs this Callable on its query executor each time the table changes and delivers
        // the returned value to observers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
          final int _cursorIndexOfShowcaseProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "showcase_prohibited");
          final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "edit");
          final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
          final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_type");
          final int _cursorIndexOfPublicDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "public_display_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final SoltenorDescriptionDo _result;
          // After the row is deleted, the next run takes this path's else branch and observers
          // receive null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final boolean _tmpIsPublic;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp != 0;
            final boolean _tmpShowcaseProhibited;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowcaseProhibited);
            _tmpShowcaseProhibited = _tmp_1 != 0;
            final int _tmpCopyright;
            _tmpCopyright = _cursor.getInt(_cursorIndexOfCopyright);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpEdit;
            _tmpEdit = _cursor.getInt(_cursorIndexOfEdit);
            final int _tmpCurrentVersion;
            _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
            final int _tmpSchemaVersion;
            _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
            final int _tmpComment;
            _tmpComment = _cursor.getInt(_cursorIndexOfComment);
            final String _tmpLogoType;
            if (_cursor.isNull(_cursorIndexOfLogoType)) {
              _tmpLogoType = null;
            } else {
              _tmpLogoType = _cursor.getString(_cursorIndexOfLogoType);
            }
            final OwnerDo _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfPublicDisplayName) && _cursor.isNull(_cursorIndexOfUserId)) {
              _tmpOwner = null;
            } else {
              final String _tmpPublicDisplayName;
              if (_cursor.isNull(_cursorIndexOfPublicDisplayName)) {
                _tmpPublicDisplayName = null;
              } else {
                _tmpPublicDisplayName = _cursor.getString(_cursorIndexOfPublicDisplayName);
              }
              final int _tmpUserId;
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              _tmpOwner = new OwnerDo(_tmpPublicDisplayName,_tmpUserId);
            }
            _result = new SoltenorDescriptionDo(_tmpId,_tmpDescription,_tmpModifiedAt,_tmpIsPublic,_tmpShowcaseProhibited,_tmpCopyright,_tmpThumbnailUrl,_tmpTitle,_tmpEdit,_tmpCurrentVersion,_tmpSchemaVersion,_tmpComment,_tmpOwner,_tmpLogoType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound statement stays open for the next
          // re-run.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the Callable is garbage collected, which is
      // later than the LiveData stops being used.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the number of rows in the table, for example 0 for an empty table.
  @Override
  public int getNumberOfEntries() {
    final String _sql = "SELECT COUNT(*) FROM SoltenorDescriptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns exactly one row, so the else branch that yields 0 only
      // covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the inherited update logic inside one outer transaction. If super throws, the transaction
  // is never marked successful and endTransaction rolls back every write it made through this
  // database. Unlike the single-statement methods, this one makes no
  // assertNotSuspendingTransaction call.
  @Override
  public void updateAllDescriptions(final List<SoltenorDescriptionDo> descriptions) {
    __db.beginTransaction();
    try {
      super.updateAllDescriptions(descriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works like updateAllDescriptions, passing the list and the schema version through unchanged;
  // any exception rolls back all of super's writes made in this call.
  @Override
  public void updateAllDescriptionsBySchemaVersion(final List<SoltenorDescriptionDo> list,
      final int schemaVersion) {
    __db.beginTransaction();
    try {
      super.updateAllDescriptionsBySchemaVersion(list, schemaVersion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every mapped column is a String, long, int or boolean, all handled directly by the bind and
  // cursor calls, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
