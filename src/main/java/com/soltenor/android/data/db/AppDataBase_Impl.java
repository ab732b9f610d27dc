/*
 * Gives Room a database with five entity tables (Collaborator, CollaboratorAssociation,
 * OrganizationPermissions, SoltenorDescriptions, SoltenorStorage) and the three DAOs that read and
 * write them. Each DAO is built on first request and cached in a volatile field, with
 * double-checked locking. createOpenHelper wires a RoomOpenHelper delegate at schema version 4.
 * That delegate creates, drops and validates the tables, and on every open it turns on foreign
 * keys and starts the invalidation tracker. clearAllTables empties the five tables in one
 * transaction, then checkpoints and vacuums. The table names in createAllTables, dropAllTables,
 * clearAllTables, createInvalidationTracker and onValidateSchema must be kept in step whenever the
 * schema changes.
 */
package com.soltenor.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.soltenor.android.collaborators.db.CollaboratorsDao;
import com.soltenor.android.collaborators.db.CollaboratorsDao_Impl;
import com.soltenor.android.viewer.list.db.SoltenorDescriptionsDao;
import com.soltenor.android.viewer.list.db.SoltenorDescriptionsDao_Impl;
import com.soltenor.android.viewer.list.db.SoltenorStorageDao;
import com.soltenor.android.viewer.list.db.SoltenorStorageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
  // that read this field on the unlocked fast path. The same holds for the two fields below.
  private volatile CollaboratorsDao _collaboratorsDao;

  private volatile SoltenorDescriptionsDao _soltenorDescriptionsDao;

  private volatile SoltenorStorageDao _soltenorStorageDao;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries, because the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 foreign key checks are deferred to commit inside the transaction. Below that
    // they are switched off before the transaction starts, because SQLite ignores a change to
    // foreign_keys while a transaction is open.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // CollaboratorAssociation is emptied before Collaborator because its email column references
      // Collaborator, so no child row points at a deleted parent when the checks run.
      _db.execSQL("DELETE FROM `CollaboratorAssociation`");
      _db.execSQL("DELETE FROM `Collaborator`");
      _db.execSQL("DELETE FROM `OrganizationPermissions`");
      _db.execSQL("DELETE FROM `SoltenorDescriptions`");
      _db.execSQL("DELETE FROM `SoltenorStorage`");
      // Without this mark, endTransaction rolls back every DELETE above. An exception from any
      // statement therefore leaves all five tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether it committed or rolled back.
      // On old API levels foreign keys are then switched back on for this connection.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint folds the deleted pages into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still holds an
      // outer transaction on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollaboratorsDao collaboratorsDao() {
    // The fast path returns the cached DAO without locking. The second null check inside the lock
    // makes sure that two racing first callers still create only one CollaboratorsDao_Impl.
    if (_collaboratorsDao != null) {
      return _collaboratorsDao;
    } else {
      synchronized(this) {
        if(_collaboratorsDao == null) {
          _collaboratorsDao = new CollaboratorsDao_Impl(this);
        }
        return _collaboratorsDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. The
    // tracker therefore watches just the five tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered on queries are told to re-run when any of these tables changes, so a
    // table left off this list would never trigger updates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Collaborator","CollaboratorAssociation","OrganizationPermissions","SoltenorDescriptions","SoltenorStorage");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. When the stored version differs, Room looks for migrations in
    // the configuration and may fall back to dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Collaborator rows are keyed by email. The two flag columns are NOT NULL integers, while
        // both name columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Collaborator` (`email` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `is_organization_member` INTEGER NOT NULL, `is_current_user` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // Each row ties one soltenor_oid to one collaborator email, so a given pair can appear
        // only once. With NO ACTION and foreign keys enabled in onOpen, deleting a Collaborator
        // that is still referenced fails. All four permission flags here are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CollaboratorAssociation` (`soltenor_oid` TEXT NOT NULL, `email` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `is_owner` INTEGER, `can_view` INTEGER, `can_comment` INTEGER, `can_edit` INTEGER, PRIMARY KEY(`soltenor_oid`, `email`), FOREIGN KEY(`email`) REFERENCES `Collaborator`(`email`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexing the child side of the foreign key lets SQLite find rows by email without
        // scanning the whole association table, for example on each Collaborator delete.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CollaboratorAssociation_email` ON `CollaboratorAssociation` (`email`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationPermissions` (`soltenor_oid` TEXT NOT NULL, `organization_name` TEXT, `organization_id` INTEGER NOT NULL, `organization_member_count` INTEGER, `can_view` INTEGER NOT NULL, `can_comment` INTEGER NOT NULL, `can_edit` INTEGER NOT NULL, PRIMARY KEY(`soltenor_oid`, `organization_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoltenorDescriptions` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `modified_at` INTEGER NOT NULL, `public` INTEGER NOT NULL, `showcase_prohibited` INTEGER NOT NULL, `copyright` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `title` TEXT NOT NULL, `edit` INTEGER NOT NULL, `current_version` INTEGER NOT NULL, `schema_version` INTEGER NOT NULL, `comment` INTEGER NOT NULL, `logo_type` TEXT, `public_display_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoltenorStorage` (`id` TEXT NOT NULL, `current_version` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `saved_offline` INTEGER NOT NULL, `cached` INTEGER NOT NULL, `contains_youtube` INTEGER NOT NULL, `asset_failed` INTEGER NOT NULL, `cache_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table is not an entity. It is never listed for clearing, tracking or
        // dropping, so the stored identity string survives clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id. The stored string is compared on later
        // opens with the first string passed to RoomOpenHelper below, which detects a schema
        // change made without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '158daba0f48a956341439217062f8219')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Collaborator`");
        _db.execSQL("DROP TABLE IF EXISTS `CollaboratorAssociation`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationPermissions`");
        _db.execSQL("DROP TABLE IF EXISTS `SoltenorDescriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `SoltenorStorage`");
        // mCallbacks is null when the builder registered no callbacks. Each callback is told about
        // the destructive migration after all five tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the tracker setup and the callbacks that follow run
        // against this connection.
        mDatabase = _db;
        // SQLite leaves foreign keys off on every new connection, so they are enabled on each
        // open. Without this, the CollaboratorAssociation reference would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is initialised before the user callbacks run, so changes those callbacks
        // make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before the first migration step and removes Room's FTS sync triggers so migrations
        // can alter tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table in turn, the expected TableInfo is built from column, foreign key and
        // index descriptions, then compared with what TableInfo.read finds in the open database.
        // The first mismatch returns a failure that shows both sides. Column arguments are name,
        // SQL type, NOT NULL flag, position in the primary key (0 means not in the key) and
        // default value.
        final HashMap<String, TableInfo.Column> _columnsCollaborator = new HashMap<String, TableInfo.Column>(5);
        // For example, email is TEXT, NOT NULL, and the first and only primary key column.
        _columnsCollaborator.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaborator.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaborator.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaborator.put("is_organization_member", new TableInfo.Column("is_organization_member", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaborator.put("is_current_user", new TableInfo.Column("is_current_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollaborator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollaborator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollaborator = new TableInfo("Collaborator", _columnsCollaborator, _foreignKeysCollaborator, _indicesCollaborator);
        // Reads the live table's columns, foreign keys and indices so they can be compared with
        // the expected description.
        final TableInfo _existingCollaborator = TableInfo.read(_db, "Collaborator");
        // Any difference in a column's type, nullability or key position, or in the foreign key or
        // index sets, fails validation. For example, making first_name NOT NULL in createAllTables
        // without changing its false here fails on the next open of a fresh install.
        if (!_infoCollaborator.equals(_existingCollaborator)) {
          // The message names the entity class mapped to the table, followed by the expected and
          // found descriptions.
          return new RoomOpenHelper.ValidationResult(false, "Collaborator(com.soltenor.android.collaborators.db.CollaboratorDo).\n"
                  + " Expected:\n" + _infoCollaborator + "\n"
                  + " Found:\n" + _existingCollaborator);
        }
        final HashMap<String, TableInfo.Column> _columnsCollaboratorAssociation = new HashMap<String, TableInfo.Column>(7);
        // Positions 1 and 2 give the key order (soltenor_oid, email) of the composite primary key.
        // Swapping them counts as a schema mismatch.
        _columnsCollaboratorAssociation.put("soltenor_oid", new TableInfo.Column("soltenor_oid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("email", new TableInfo.Column("email", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("can_view", new TableInfo.Column("can_view", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("can_comment", new TableInfo.Column("can_comment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollaboratorAssociation.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollaboratorAssociation = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the FOREIGN KEY clause in the CREATE TABLE statement: parent table
        // Collaborator, NO ACTION on both update and delete, and local email mapped to parent
        // email.
        _foreignKeysCollaboratorAssociation.add(new TableInfo.ForeignKey("Collaborator", "NO ACTION", "NO ACTION", Arrays.asList("email"), Arrays.asList("email")));
        final HashSet<TableInfo.Index> _indicesCollaboratorAssociation = new HashSet<TableInfo.Index>(1);
        // Describes the non-unique email index with ascending order, as created by the CREATE
        // INDEX statement.
        _indicesCollaboratorAssociation.add(new TableInfo.Index("index_CollaboratorAssociation_email", false, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoCollaboratorAssociation = new TableInfo("CollaboratorAssociation", _columnsCollaboratorAssociation, _foreignKeysCollaboratorAssociation, _indicesCollaboratorAssociation);
        final TableInfo _existingCollaboratorAssociation = TableInfo.read(_db, "CollaboratorAssociation");
        if (!_infoCollaboratorAssociation.equals(_existingCollaboratorAssociation)) {
          return new RoomOpenHelper.ValidationResult(false, "CollaboratorAssociation(com.soltenor.android.collaborators.db.CollaboratorAssociationDo).\n"
                  + " Expected:\n" + _infoCollaboratorAssociation + "\n"
                  + " Found:\n" + _existingCollaboratorAssociation);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationPermissions = new HashMap<String, TableInfo.Column>(7);
        // soltenor_oid is the first primary key column here, matching PRIMARY KEY(soltenor_oid,
        // organization_id) in the CREATE TABLE statement.
        _columnsOrganizationPermissions.put("soltenor_oid", new TableInfo.Column("soltenor_oid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationPermissions.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // organization_id is second in the composite key (soltenor_oid, organization_id), although it
        // is declared third among the columns.
        _columnsOrganizationPermissions.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationPermissions.put("organization_member_count", new TableInfo.Column("organization_member_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike in CollaboratorAssociation, the three permission flags in this table are NOT
        // NULL, so they are declared true here.
        _columnsOrganizationPermissions.put("can_view", new TableInfo.Column("can_view", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationPermissions.put("can_comment", new TableInfo.Column("can_comment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationPermissions.put("can_edit", new TableInfo.Column("can_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationPermissions = new TableInfo("OrganizationPermissions", _columnsOrganizationPermissions, _foreignKeysOrganizationPermissions, _indicesOrganizationPermissions);
        final TableInfo _existingOrganizationPermissions = TableInfo.read(_db, "OrganizationPermissions");
        if (!_infoOrganizationPermissions.equals(_existingOrganizationPermissions)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationPermissions(com.soltenor.android.collaborators.db.OrganizationPermissionsDo).\n"
                  + " Expected:\n" + _infoOrganizationPermissions + "\n"
                  + " Found:\n" + _existingOrganizationPermissions);
        }
        // 15 entries, one for each column in the SoltenorDescriptions CREATE TABLE statement.
        // logo_type is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSoltenorDescriptions = new HashMap<String, TableInfo.Column>(15);
        // id is the only primary key column, so it has position 1 and every other column has 0.
        _columnsSoltenorDescriptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("public", new TableInfo.Column("public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("showcase_prohibited", new TableInfo.Column("showcase_prohibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("copyright", new TableInfo.Column("copyright", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("edit", new TableInfo.Column("edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("current_version", new TableInfo.Column("current_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("schema_version", new TableInfo.Column("schema_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("comment", new TableInfo.Column("comment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("logo_type", new TableInfo.Column("logo_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("public_display_name", new TableInfo.Column("public_display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorDescriptions.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoltenorDescriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoltenorDescriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoltenorDescriptions = new TableInfo("SoltenorDescriptions", _columnsSoltenorDescriptions, _foreignKeysSoltenorDescriptions, _indicesSoltenorDescriptions);
        final TableInfo _existingSoltenorDescriptions = TableInfo.read(_db, "SoltenorDescriptions");
        if (!_infoSoltenorDescriptions.equals(_existingSoltenorDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "SoltenorDescriptions(com.soltenor.android.viewer.list.db.SoltenorDescriptionDo).\n"
                  + " Expected:\n" + _infoSoltenorDescriptions + "\n"
                  + " Found:\n" + _existingSoltenorDescriptions);
        }
        // SoltenorStorage has eight columns, all NOT NULL, with id as the sole primary key.
        final HashMap<String, TableInfo.Column> _columnsSoltenorStorage = new HashMap<String, TableInfo.Column>(8);
        _columnsSoltenorStorage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("current_version", new TableInfo.Column("current_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("saved_offline", new TableInfo.Column("saved_offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("cached", new TableInfo.Column("cached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("contains_youtube", new TableInfo.Column("contains_youtube", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("asset_failed", new TableInfo.Column("asset_failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoltenorStorage.put("cache_time", new TableInfo.Column("cache_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoltenorStorage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoltenorStorage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoltenorStorage = new TableInfo("SoltenorStorage", _columnsSoltenorStorage, _foreignKeysSoltenorStorage, _indicesSoltenorStorage);
        final TableInfo _existingSoltenorStorage = TableInfo.read(_db, "SoltenorStorage");
        if (!_infoSoltenorStorage.equals(_existingSoltenorStorage)) {
          return new RoomOpenHelper.ValidationResult(false, "SoltenorStorage(com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo).\n"
                  + " Expected:\n" + _infoSoltenorStorage + "\n"
                  + " Found:\n" + _existingSoltenorStorage);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "158daba0f48a956341439217062f8219", "180442b650b28098ca2a0c8f3e6fe8fd");
    // The file name comes from the Room configuration, and this callback is how the SQLite helper
    // reaches the delegate above on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper is made by whatever factory the database builder supplied, so the SQLite backend
    // can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving from an older version depends on migrations
    // given to the builder or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs an AutoMigrationSpec, so the builder need not be
    // given any.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs. Room uses
    // this map to check that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CollaboratorsDao.class, CollaboratorsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoltenorDescriptionsDao.class, SoltenorDescriptionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SoltenorStorageDao.class, SoltenorStorageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SoltenorDescriptionsDao soltenorDescriptionsDao() {
    // Uses the same double-checked pattern as collaboratorsDao. At most one
    // SoltenorDescriptionsDao_Impl is created per database instance.
    if (_soltenorDescriptionsDao != null) {
      return _soltenorDescriptionsDao;
    } else {
      synchronized(this) {
        if(_soltenorDescriptionsDao == null) {
          _soltenorDescriptionsDao = new SoltenorDescriptionsDao_Impl(this);
        }
        return _soltenorDescriptionsDao;
      }
    }
  }

  @Override
  public SoltenorStorageDao soltenorStorageDao() {
    // Uses the same lazy, locked creation as the other two DAOs, so each thread gets the one
    // shared SoltenorStorageDao_Impl.
    if (_soltenorStorageDao != null) {
      return _soltenorStorageDao;
    } else {
      synchronized(this) {
        if(_soltenorStorageDao == null) {
          _soltenorStorageDao = new SoltenorStorageDao_Impl(this);
        }
        return _soltenorStorageDao;
      }
    }
  }
}
