/*
 * Reads rows of the SbcDatabase21 table through Room and turns each row into an SbcEntity. It can
 * read the whole table, or only the rows whose ID, masterName, name, category, reward,
 * masterReward or repeatable column matches one bound value under SQL LIKE. Every query method
 * takes the same path: borrow a pooled RoomSQLiteQuery, bind at most one argument, check the
 * transaction state, open a cursor on the shared RoomDatabase, resolve all 32 column indexes by
 * name, copy each row field by field, then close the cursor and release the query. The methods
 * share no state besides the database handle, and none depends on another having been called
 * first.
 */
package brinenex.fut21;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the SbcDao contract by mapping cursor columns straight onto SbcEntity fields. It
 * therefore depends on SbcEntity exposing assignable fields of the types used here: Integer for
 * the 25 numeric columns and String for the 7 text columns. Each call builds and tears down its
 * own statement and cursor, so no cursor or statement outlives a single method call.
 */
public final class SbcDao_Impl implements SbcDao {
  /**
   * The only shared dependency. Every method queries through this RoomDatabase, so its open state,
   * threading rules and transaction state govern every call. It is final and set once, so it
   * cannot be swapped after construction.
   */
  private final RoomDatabase __db;

  /**
   * Stores the database to read from without checking it. A null database is not caught here and
   * only surfaces on the first query call, when the transaction check dereferences it.
   */
  public SbcDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns every row of SbcDatabase21 as a new ArrayList, in the order the cursor yields them.
   * The query has no ORDER BY, so that order is not fixed by this code. An empty table gives an
   * empty list rather than null. Any SQL error or missing column propagates as an exception, after
   * the cursor and statement have been cleaned up.
   */
  @Override
  public List<SbcEntity> getAll() {
    // The SQL has no placeholders, which is why acquire below asks for zero arguments. The table
    // name must match the entity's table, or SQLite reports an error when the query runs.
    final String _sql = "SELECT * FROM SbcDatabase21";
    // Borrows a RoomSQLiteQuery from Room's shared pool, sized for 0 bind arguments. Because the
    // object is pooled, the finally block must hand it back with release(), and nothing may touch
    // it after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction while this thread is not inside that transaction. In that situation
    // this blocking read would run outside the transaction. The check runs before any cursor
    // exists, so a failure here leaves no cursor to close.
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db. The false flag asks Room not to copy the result into a detached
    // in-memory cursor. The null means no cancellation signal, so the read cannot be cancelled
    // partway. Room's query path also refuses to run on the main thread unless the database was
    // built to allow that, so callers need a background thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Every cursor read sits inside this try. The finally block then closes the cursor and
    // releases the statement whether mapping succeeds, a column is missing or a value read throws.
    try {
      // Column positions are resolved by name once per query, not once per row, so the loop below
      // does plain indexed reads. Looking up by name makes the mapping independent of the table's
      // column order. If any of the 32 names is absent from the result, getColumnIndexOrThrow
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      // Sizes the list to the cursor's row count up front, so adding entities never forces a
      // resize. With zero rows this creates an empty list, which is still returned.
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
      // loop ends when moveToNext returns false. With no rows the body never runs. Each pass
      // builds a fresh SbcEntity, so no entity is shared between rows.
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        // Numeric columns go through isNull because Cursor.getInt returns 0 for SQL NULL. Without
        // the check, a missing ID would become 0 and look like a real ID of 0. For example, a row
        // with ID NULL yields id == null, and a row with ID 12 yields id == 12 after autoboxing.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // Text columns need no null check, because getString already returns null for SQL NULL.
        // These four string fields therefore carry NULL through as Java null.
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        // From here on, every numeric column follows the same NULL-aware pattern as ID. getInt
        // narrows the stored value to 32 bits: a value outside the int range does not raise an
        // error, and a REAL such as 3.7 is read as 3.
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        // Each column is read on its own, and the mapping imposes no relation between paired
        // columns such as SpecificLeague and SpecificLeagueNum. Any mix of null and non-null
        // values is passed through exactly as stored.
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        // CardtypeOne is text and is copied straight across, while its partner CardtypeOneNum is
        // numeric and keeps the NULL check. The two are read independently, so an entity can have
        // a card type with a null count, or the reverse.
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        // Category is read as text between Formation and Repeatable. The order of these reads does
        // not matter, because each one uses its own pre-resolved index, so the field assignments
        // can be reordered freely.
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        // The entity is added only after all 32 fields are set. A read that throws partway
        // therefore never leaves a half-filled entry in the list, although the exception still
        // aborts the whole call.
        _result.add(_item);
      }
      // The return sits inside try, so the finally block runs before the caller gets the list. The
      // entities are plain objects with no link back to the cursor, so they stay usable after it
      // closes.
      return _result;
    } finally {
      // Closing the cursor frees its window and database resources. This is the right point to do
      // it, because the list is already built and nothing else refers to the cursor.
      _cursor.close();
      // Returns the statement to Room's pool only after the cursor is closed. Once released, the
      // pooled object may be reused by any later query, so it must not be used again here.
      _statement.release();
    }
  }

  /**
   * Looks up the first row whose ID matches the given int and maps it to an SbcEntity, or returns
   * null when no row matches. The value is compared with LIKE, so SQLite compares text forms. For
   * example, findByID(7) matches an ID that reads as 7 but not 17 or 70, since the pattern has no
   * wildcards. Callers must handle the null result; among these methods, only this one returns
   * null for a normal outcome.
   */
  @Override
  public SbcEntity findByID(final int ID) {
    // LIMIT 1 caps the cursor at one row, so if several rows share an ID the result is whichever
    // row SQLite yields first. The SQL spells the column id while the mapping reads ID; SQLite
    // treats identifiers case-insensitively, so both name the same column.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE id LIKE ? LIMIT 1";
    // Acquired with room for exactly one argument, matching the single ? in the SQL. A mismatch
    // between this count and the placeholders would break binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0, so the first and only placeholder is index 1.
    int _argIndex = 1;
    // The int is widened to long for bindLong, so every int value binds without loss; for example,
    // ID 7 binds as 7L. A primitive int cannot be null, so unlike the string finders there is no
    // bindNull branch.
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    // Same query call as getAll: a direct cursor with no cancellation signal. Because of LIMIT 1,
    // it holds zero rows or one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 32 column indexes are resolved even though at most one row is read. A missing column
      // therefore throws here even when no row matches the ID.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      // Declared final without a value, so each branch below must assign it exactly once. The
      // compiler rejects any path that leaves it unset.
      final SbcEntity _result;
      // moveToFirst returns false on an empty cursor, which is the no-match case. It takes the
      // place of the list methods' while loop, since LIMIT 1 means there is never a second row to
      // visit.
      if(_cursor.moveToFirst()) {
        _result = new SbcEntity();
        // Maps the single row with the same rules as the list methods: each numeric column is
        // checked with isNull before getInt, and each text column is copied with getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        _result.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _result.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _result.chemistry = null;
        } else {
          _result.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _result.rating = null;
        } else {
          _result.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _result.numberOfPlayers = null;
        } else {
          _result.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _result.rares = null;
        } else {
          _result.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _result.leagues = null;
        } else {
          _result.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _result.nations = null;
        } else {
          _result.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _result.clubs = null;
        } else {
          _result.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _result.fromOneLeague = null;
        } else {
          _result.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _result.fromOneNation = null;
        } else {
          _result.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _result.fromOneClub = null;
        } else {
          _result.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _result.specificLeague = null;
        } else {
          _result.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _result.specificLeagueNum = null;
        } else {
          _result.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _result.specificNation = null;
        } else {
          _result.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _result.specificNationNum = null;
        } else {
          _result.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _result.specificClub = null;
        } else {
          _result.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _result.specificClubNum = null;
        } else {
          _result.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _result.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _result.cardtypeOneNum = null;
        } else {
          _result.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _result.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _result.cardtypeTwoNum = null;
        } else {
          _result.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _result.formation = null;
        } else {
          _result.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _result.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _result.repeatable = null;
        } else {
          _result.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _result.year1 = null;
        } else {
          _result.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _result.year1Num = null;
        } else {
          _result.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _result.year2 = null;
        } else {
          _result.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _result.year2Num = null;
        } else {
          _result.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
      } else {
        // No matching row. The method returns null instead of throwing, so findByID(999) on a
        // table without that ID simply gives null.
        _result = null;
      }
      // Returned from inside try; the finally block still closes the cursor and releases the
      // statement before control reaches the caller.
      return _result;
    } finally {
      // The entity was fully copied out before this point, so closing the cursor does not affect
      // the object the caller receives.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose masterName matches the given pattern under SQL LIKE, as a list that is
   * empty, not null, when nothing matches. The argument is a pattern, not an exact value: %
   * matches any run of characters and _ matches any single character. SQLite's LIKE ignores case
   * for ASCII letters by default, so "gold%" also matches a masterName that starts with "Gold".
   */
  @Override
  public List<SbcEntity> findByMasterName(final String masterName) {
    // Backticks quote the identifier. The SQL spells it masterName while the cursor mapping reads
    // MasterName; this works because SQLite column names are case-insensitive.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `masterName` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. masterName LIKE NULL evaluates to NULL, never true, so
    // findByMasterName(null) returns an empty list rather than all rows or an error.
    if (masterName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The value is bound as a parameter, not concatenated into the SQL. Quotes or other SQL
      // syntax inside it are treated as literal characters of the pattern, and only % and _ keep a
      // special meaning.
      _statement.bindString(_argIndex, masterName);
    }
    // The transaction check runs after binding. If it throws, no cursor has been opened yet, so
    // only the statement has been touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      // The capacity comes from the filtered cursor's row count, so it equals the number of
      // entities the loop will add.
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      // Same per-row mapping as getAll: each matching row becomes its own SbcEntity, in cursor
      // order, with no ORDER BY to fix that order.
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // The masterName read back is the stored value, not the pattern passed in. With "gold%" as
        // the argument, each entity carries its full stored name in its original case.
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // An empty list here means no masterName satisfied the pattern. The result alone cannot tell
      // a null argument apart from a pattern that found nothing.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as findByMasterName, but filters on the name column. findByName("Alpha") with no
   * wildcard matches names equal to "Alpha" ignoring ASCII case, while findByName("%Alpha%")
   * matches any name containing it. The result is a new list, empty when nothing matches.
   */
  @Override
  public List<SbcEntity> findByName(final String name) {
    // Only the filter column differs from getAll. The whole row is still selected with *, so
    // returned entities are fully populated, not just the matched field.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `name` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL, which LIKE never matches, so a null name yields an empty list rather
    // than every row.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      // Capacity equals the number of rows that passed the name filter, which is exactly how many
      // entities the loop appends.
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        // Every entity returned by this method has a non-null name. A NULL name can never satisfy
        // the LIKE test in the WHERE clause, so such rows never reach this mapping.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // The return value is a list, never null. It is a fresh ArrayList not held by the DAO, so
      // the caller may sort or modify it freely.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose category matches the given LIKE pattern. Unlike equality, LIKE treats _ as
   * a single-character wildcard, so the pattern "a_c" matches "abc" as well as "a_c". The query
   * has no ESCAPE clause, so a literal % or _ cannot be asked for through this method.
   */
  @Override
  public List<SbcEntity> findByCategory(final String category) {
    // Selects every column so the mapping can fill all 32 fields. The WHERE clause on category is
    // the only part that differs from getAll.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `category` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds SQL NULL. Since LIKE against NULL is never true, the method then
    // returns an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor contains only rows whose category text satisfied the pattern, checked by SQLite
    // before any row reaches Java.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        // The category read here is the same column the WHERE clause tested. It is never null for
        // rows from this method, because a NULL category fails the LIKE test.
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // With the pattern "%", every row whose category is non-null is included. That differs from
      // getAll by exactly the rows whose category is NULL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose reward column matches the given text pattern. For example,
   * findByReward("%pack%") returns every row whose reward contains "pack" in any ASCII case. An
   * empty list, not null, means no match.
   */
  @Override
  public List<SbcEntity> findByReward(final String reward) {
    // The filter column is the only difference from the other string finders. Changing it here
    // changes which rows every caller of findByReward receives, while the return type stays the
    // same.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `reward` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL; reward LIKE NULL is never true, so the list comes back empty.
    if (reward == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reward);
    }
    __db.assertNotSuspendingTransaction();
    // Rows are filtered inside SQLite, so the loop below only ever sees rows whose reward matched
    // the bound pattern.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        // The reward is copied as stored, so callers get the full reward text of each row rather
        // than the pattern they searched with.
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // A pattern without wildcards gives an exact match that ignores ASCII case, so "Pack" and
      // "pack" return the same rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on masterReward with a numeric argument. SQLite's LIKE converts both sides to text
   * before comparing, so 500 matches rows whose masterReward reads as 500 but not 5000. A number
   * carries no wildcards, so this acts as an exact textual match. The result is a list, empty when
   * nothing matches.
   */
  @Override
  public List<SbcEntity> findByMasterReward(final Integer masterReward) {
    // Spelled masterReward in the SQL and MasterReward in the mapping; SQLite resolves both to the
    // same column.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `masterReward` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is an Integer, not an int, so null is possible. Null is bound as SQL NULL,
    // which makes LIKE never true and the list empty.
    if (masterReward == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Auto-unboxes the Integer and widens it to long. This branch runs only when masterReward is
      // non-null, so the unboxing cannot throw.
      _statement.bindLong(_argIndex, masterReward);
    }
    __db.assertNotSuspendingTransaction();
    // Because the comparison is on text forms, a masterReward stored as the real number 500.0
    // reads as "500.0". It would not match an argument of 500.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        // masterReward is read with getString, which gives the text form of whatever is stored; a
        // stored integer 500 arrives as the string "500". None of the entities returned here has a
        // null masterReward, since NULL fails the LIKE test.
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // The list holds one entity per row that passed the textual comparison, in cursor order. An
      // empty list covers both a null argument and a value that no row carries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the repeatable column with a nullable Integer, using the same text-based LIKE
   * comparison as findByMasterReward. findByRepeatable(1) matches rows whose Repeatable reads as
   * 1, but not 10 or 11. Passing null yields an empty list.
   */
  @Override
  public List<SbcEntity> findByRepeatable(final Integer repeatable) {
    // One placeholder, filled below with either the Integer's value or SQL NULL. The acquire call
    // sizes the statement for exactly that one argument.
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE `repeatable` LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (repeatable == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Only a non-null Integer reaches this branch; it is unboxed and widened, so the Integer 1
      // binds as 1L.
      _statement.bindLong(_argIndex, repeatable);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      // Repeatable's index is found like every other column's. Unlike masterReward, it is read
      // back through the numeric path, so it arrives as an Integer rather than text.
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        _item.reward = _cursor.getString(_cursorIndexOfReward);
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        // For rows returned by this method, the null branch is never taken, because a NULL
        // Repeatable cannot satisfy the LIKE test. The value read matches the bound argument's
        // text form; for example, an argument of 1 yields repeatable == 1.
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      // As with the other list finders, the result is a new ArrayList owned by the caller. An
      // empty list means no row's Repeatable matched.
      return _result;
    } finally {
      // Cleanup mirrors the other methods: the cursor is closed first, then the pooled statement
      // is released. This happens on a normal return and on any exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
