/*
 * Builds the Room storage for the single SbcDatabase21 table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the table. createInvalidationTracker
 * watches that same table, clearAllTables empties it, and sbcDao lazily builds one SbcDao_Impl
 * bound to this database. The table name appears in the CREATE, DROP, validation, tracker and
 * DELETE statements, and in SbcEntity, so all of them must change together. On open, the database
 * and its invalidation tracker are set up before any registered callback runs.
 */
package brinenex.fut21;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SbcDatabase_Impl extends SbcDatabase {
  /**
   * Cached DAO. It is volatile so the unlocked first check in sbcDao sees an instance fully
   * published by another thread.
   */
  private volatile SbcDao _sbcDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 37 is the schema version. RoomOpenHelper compares it with the version stored in the file to
    // decide between creating, migrating or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(37) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types must match the expected map in onValidateSchema exactly. ID is
        // the only NOT NULL column and the sole primary key, matching the @NonNull @PrimaryKey
        // field in SbcEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SbcDatabase21` (`ID` INTEGER NOT NULL, `MasterName` TEXT, `Name` TEXT, `MasterReward` TEXT, `Reward` TEXT, `Chemistry` INTEGER, `Rating` INTEGER, `NumberOfPlayers` INTEGER, `Rares` INTEGER, `Leagues` INTEGER, `Nations` INTEGER, `Clubs` INTEGER, `FromOneLeague` INTEGER, `FromOneNation` INTEGER, `FromOneClub` INTEGER, `SpecificLeague` INTEGER, `SpecificLeagueNum` INTEGER, `SpecificNation` INTEGER, `SpecificNationNum` INTEGER, `SpecificClub` INTEGER, `SpecificClubNum` INTEGER, `CardtypeOne` TEXT, `CardtypeOneNum` INTEGER, `CardtypeTwo` TEXT, `CardtypeTwoNum` INTEGER, `Formation` INTEGER, `Category` TEXT, `Repeatable` INTEGER, `Year1` INTEGER, `Year1Num` INTEGER, `Year2` INTEGER, `Year2Num` INTEGER, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row written here stores the same string as the first hash passed to RoomOpenHelper
        // below, and the two must change together. INSERT OR REPLACE lets a re-create overwrite
        // the old row instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb493b6aad7ffc64895a3ffa03bab232')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped. room_master_table survives, and its row is rewritten
        // by the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `SbcDatabase21`");
        // mCallbacks is the inherited list of registered database callbacks. It is null when none
        // were added, and each callback is told that the stored data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before internalInitInvalidationTracker so the tracker works
        // on this connection. User callbacks run last so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room drops its full-text-search sync triggers before migrations run. This schema defines
        // no full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout, with 32 entries, one per column created above. The Column arguments are
        // name, type affinity, not-null flag, primary-key position (1 for ID, 0 for the rest) and
        // default value.
        final HashMap<String, TableInfo.Column> _columnsSbcDatabase21 = new HashMap<String, TableInfo.Column>(32);
        _columnsSbcDatabase21.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("MasterName", new TableInfo.Column("MasterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("MasterReward", new TableInfo.Column("MasterReward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Reward", new TableInfo.Column("Reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Chemistry", new TableInfo.Column("Chemistry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Rating", new TableInfo.Column("Rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("NumberOfPlayers", new TableInfo.Column("NumberOfPlayers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Rares", new TableInfo.Column("Rares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Leagues", new TableInfo.Column("Leagues", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Nations", new TableInfo.Column("Nations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Clubs", new TableInfo.Column("Clubs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneLeague", new TableInfo.Column("FromOneLeague", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneNation", new TableInfo.Column("FromOneNation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneClub", new TableInfo.Column("FromOneClub", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificLeague", new TableInfo.Column("SpecificLeague", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificLeagueNum", new TableInfo.Column("SpecificLeagueNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificNation", new TableInfo.Column("SpecificNation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificNationNum", new TableInfo.Column("SpecificNationNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificClub", new TableInfo.Column("SpecificClub", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificClubNum", new TableInfo.Column("SpecificClubNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeOne", new TableInfo.Column("CardtypeOne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeOneNum", new TableInfo.Column("CardtypeOneNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeTwo", new TableInfo.Column("CardtypeTwo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeTwoNum", new TableInfo.Column("CardtypeTwoNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Formation", new TableInfo.Column("Formation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Category", new TableInfo.Column("Category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Repeatable", new TableInfo.Column("Repeatable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year1", new TableInfo.Column("Year1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year1Num", new TableInfo.Column("Year1Num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year2", new TableInfo.Column("Year2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year2Num", new TableInfo.Column("Year2Num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices. Any found on
        // disk make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbcDatabase21 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbcDatabase21 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbcDatabase21 = new TableInfo("SbcDatabase21", _columnsSbcDatabase21, _foreignKeysSbcDatabase21, _indicesSbcDatabase21);
        // Reads the live layout of the table from the opened file so the two descriptions can be
        // compared.
        final TableInfo _existingSbcDatabase21 = TableInfo.read(_db, "SbcDatabase21");
        // Any difference in columns, keys or indices yields an invalid result whose message prints
        // both layouts. RoomOpenHelper treats this as a failed open.
        if (! _infoSbcDatabase21.equals(_existingSbcDatabase21)) {
          return new RoomOpenHelper.ValidationResult(false, "SbcDatabase21(brinenex.fut21.SbcEntity).\n"
                  + " Expected:\n" + _infoSbcDatabase21 + "\n"
                  + " Found:\n" + _existingSbcDatabase21);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb493b6aad7ffc64895a3ffa03bab232", "6aa89e721e37f92869bd2f2838094a2f");
    // The helper is built with the caller's context and file name plus the delegate-backed
    // callback, using whichever factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so the tracker observes only SbcDatabase21 and reports
    // writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SbcDatabase21");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction so invalidation observers hear about it when the
      // transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SbcDatabase21`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even if the delete throws. The checkpoint flushes the write-ahead log so VACUUM
      // can shrink the file, and VACUUM is skipped while an outer transaction is open because
      // SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SbcDao sbcDao() {
    // Double-checked locking: a fast path without the lock, then a second null test under it.
    // Concurrent first calls therefore build only one SbcDao_Impl.
    if (_sbcDao != null) {
      return _sbcDao;
    } else {
      synchronized(this) {
        if(_sbcDao == null) {
          _sbcDao = new SbcDao_Impl(this);
        }
        return _sbcDao;
      }
    }
  }
}
