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
 * Room implementation of SoltenorStorageDao over the SoltenorStorage table. Each write runs in its
 * own transaction. Entity reads map columns by name; single-column and offline-state reads take
 * them by position.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SoltenorStorageDao_Impl implements SoltenorStorageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SoltenorStorageInfoDo> __insertionAdapterOfSoltenorStorageInfoDo;

  private final EntityDeletionOrUpdateAdapter<SoltenorStorageInfoDo> __updateAdapterOfSoltenorStorageInfoDo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SoltenorStorageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoltenorStorageInfoDo = new EntityInsertionAdapter<SoltenorStorageInfoDo>(__db) {
      @Override
      public String createQuery() {
        // @Insert without a conflict strategy aborts on an existing id.
        return "INSERT OR ABORT INTO `SoltenorStorage` (`id`,`current_version`,`uuid`,`saved_offline`,`cached`,`contains_youtube`,`asset_failed`,`cache_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoltenorStorageInfoDo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCurrentVersion());
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final int _tmp;
        _tmp = value.getSavedOffline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCached() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getContainsYoutube() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAssetFailed() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        stmt.bindLong(8, value.getCacheTime());
      }
    };
    this.__updateAdapterOfSoltenorStorageInfoDo = new EntityDeletionOrUpdateAdapter<SoltenorStorageInfoDo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SoltenorStorage` SET `id` = ?,`current_version` = ?,`uuid` = ?,`saved_offline` = ?,`cached` = ?,`contains_youtube` = ?,`asset_failed` = ?,`cache_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoltenorStorageInfoDo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCurrentVersion());
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final int _tmp;
        _tmp = value.getSavedOffline() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCached() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getContainsYoutube() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAssetFailed() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        stmt.bindLong(8, value.getCacheTime());
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SoltenorStorage WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SoltenorStorageInfoDo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoltenorStorageInfoDo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SoltenorStorageInfoDo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoltenorStorageInfoDo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SoltenorStorageInfoDo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSoltenorStorageInfoDo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String oid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (oid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public SoltenorStorageInfoDo get(final String oid) {
    final String _sql = "SELECT * FROM SoltenorStorage WHERE id = ?";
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
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSavedOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_offline");
      final int _cursorIndexOfCached = CursorUtil.getColumnIndexOrThrow(_cursor, "cached");
      final int _cursorIndexOfContainsYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "contains_youtube");
      final int _cursorIndexOfAssetFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_failed");
      final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_time");
      final SoltenorStorageInfoDo _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCurrentVersion;
        _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final boolean _tmpSavedOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSavedOffline);
        _tmpSavedOffline = _tmp != 0;
        final boolean _tmpCached;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCached);
        _tmpCached = _tmp_1 != 0;
        final boolean _tmpContainsYoutube;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContainsYoutube);
        _tmpContainsYoutube = _tmp_2 != 0;
        final boolean _tmpAssetFailed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAssetFailed);
        _tmpAssetFailed = _tmp_3 != 0;
        final long _tmpCacheTime;
        _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
        _result = new SoltenorStorageInfoDo(_tmpId,_tmpCurrentVersion,_tmpUuid,_tmpSavedOffline,_tmpCached,_tmpContainsYoutube,_tmpAssetFailed,_tmpCacheTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfEntries() {
    final String _sql = "SELECT COUNT(*) FROM SoltenorStorage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public LiveData<OfflineSoltenorStateDo> getSoltenorStateLiveData(final String oid) {
    final String _sql = "SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (oid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"SoltenorStorage"}, false, new Callable<OfflineSoltenorStateDo>() {
      @Override
      public OfflineSoltenorStateDo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final OfflineSoltenorStateDo _result;
          if (_cursor.moveToFirst()) {
            _result = __readOfflineSoltenorStateDo(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getOutOfDateOfflineSoltenorList() {
    final String _sql = "SELECT SoltenorStorage.id FROM SoltenorStorage INNER JOIN SoltenorDescriptions ON SoltenorStorage.id = SoltenorDescriptions.id WHERE saved_offline = 1 AND SoltenorStorage.current_version < SoltenorDescriptions.current_version";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineSoltenorStateDo> getOfflineSoltenorStateList() {
    final String _sql = "SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE saved_offline = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OfflineSoltenorStateDo> _result = new ArrayList<OfflineSoltenorStateDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__readOfflineSoltenorStateDo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<OfflineSoltenorStateDo>> getOfflineSoltenorStateListLiveData() {
    final String _sql = "SELECT id, contains_youtube, asset_failed, saved_offline FROM SoltenorStorage WHERE saved_offline = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SoltenorStorage"}, false, new Callable<List<OfflineSoltenorStateDo>>() {
      @Override
      public List<OfflineSoltenorStateDo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<OfflineSoltenorStateDo> _result = new ArrayList<OfflineSoltenorStateDo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readOfflineSoltenorStateDo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CachedSoltenorDo> getOverLimitCachedPrezis(final int cacheSizeLimit) {
    final String _sql = "SELECT id, uuid FROM SoltenorStorage WHERE saved_offline = 0 AND cached = 1 ORDER BY cache_time DESC LIMIT -1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cacheSizeLimit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUuid = 1;
      final List<CachedSoltenorDo> _result = new ArrayList<CachedSoltenorDo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.add(new CachedSoltenorDo(_tmpId,_tmpUuid));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The four selected columns, in the order of the SELECTs above: id, contains_youtube,
   * asset_failed, saved_offline.
   */
  private static OfflineSoltenorStateDo __readOfflineSoltenorStateDo(final Cursor _cursor) {
    final String _tmpSoltenorOid;
    if (_cursor.isNull(0)) {
      _tmpSoltenorOid = null;
    } else {
      _tmpSoltenorOid = _cursor.getString(0);
    }
    final boolean _tmpContainsYoutube = _cursor.getInt(1) != 0;
    final boolean _tmpAssetFailed = _cursor.getInt(2) != 0;
    final boolean _tmpIsOffline = _cursor.getInt(3) != 0;
    return new OfflineSoltenorStateDo(_tmpSoltenorOid,_tmpContainsYoutube,_tmpAssetFailed,_tmpIsOffline);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
