/*
 * Stores and reads MyCollectBean rows in the MyCollect table of a Room database, as the
 * implementation of MyCollectDao. Writes go through one insertion adapter or one of three reusable
 * delete statements, and each write method runs inside its own transaction that commits only if
 * its statement finishes without throwing. Reads return LiveData whose Callable runs a SELECT and
 * turns every cursor row into a new MyCollectBean. Room re-runs that Callable when the mycollect
 * table is invalidated, so a write here makes the active LiveData of all four queries query again.
 * The insert binds 26 columns in the order of its SQL column list, and each reader looks up the
 * same 26 columns by name, so a column added on one side must be added on every other.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.MyCollectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row state of its own: every field is final and set once in the constructor, so one
 * instance can be shared and every call works against the same RoomDatabase. The suppressed
 * warnings cover the raw and deprecated Room calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyCollectDao_Impl implements MyCollectDao {
  // Database all statements and queries run against; its transaction methods wrap every write, and
  // its invalidation tracker drives the LiveData refreshes.
  private final RoomDatabase __db;

  // Writes one bean or a list of beans with the INSERT OR REPLACE statement built below; both
  // addCollect overloads share it.
  private final EntityInsertionAdapter<MyCollectBean> __insertionAdapterOfMyCollectBean;

  // Reusable compiled DELETE by id, used only by delCollect.
  private final SharedSQLiteStatement __preparedStmtOfDelCollect;

  // Reusable compiled DELETE with no WHERE clause, used only by removeAll.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Reusable compiled DELETE by id, used only by remove; its SQL matches the same rows as the
  // delCollect statement.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Only builds the adapter and the three statement holders; their SQL is compiled when a write
  // method first acquires each one, not here.
  public MyCollectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter asks createQuery for its SQL once and then calls bind for each bean it writes,
    // so bind must fill exactly the placeholders that query declares.
    this.__insertionAdapterOfMyCollectBean = new EntityInsertionAdapter<MyCollectBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing primary or unique key
        // replace the old row instead of failing. The first placeholder is wrapped in nullif(?,
        // 0), so a ccId of 0 is written as NULL; if ccId is an integer primary key, SQLite then
        // assigns a new key, while a nonzero ccId such as 42 is written as is and replaces row 42
        // if one exists. The column names must stay in the same order as the bind indices in bind.
        return "INSERT OR REPLACE INTO `MyCollect` (`ccId`,`id`,`collectBody`,`memberId`,`collectType`,`text`,`video`,`resourceUrl`,`duration`,`locationName`,`latitude`,`longitude`,`nickName`,`remarkName`,`timestamp`,`rongVideo`,`userId`,`localPath`,`thumbPic`,`fileMd5`,`fileName`,`videoPath`,`fingerPrintOfProtocal`,`width`,`height`,`isChoose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 26 from the bean's getters; the index of each call is the position
      // of its column in the list above, for example 11 is latitude and 26 is isChoose.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyCollectBean value) {
        // Index 1 is the nullif(?, 0) slot, so a bean whose ccId is still 0 is what lets the
        // insert take a fresh key; every other int and long field is bound as its plain value, 0
        // included.
        stmt.bindLong(1, value.getCcId());
        stmt.bindLong(2, value.getId());
        // Each String column binds SQL NULL when its getter returns null and calls bindString only
        // with a non-null value; the readers turn NULL back into a null field, so null round-trips
        // unchanged.
        if (value.getCollectBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectBody());
        }
        // memberId and collectType are primitives, so they cannot be null and always bind a
        // number; collectType is the value the three filtered queries select on.
        stmt.bindLong(4, value.getMemberId());
        stmt.bindLong(5, value.getCollectType());
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideo());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceUrl());
        }
        // duration is bound as a long even though the readers fetch it back with getInt, so it
        // must stay in int range to read back unchanged.
        stmt.bindLong(9, value.getDuration());
        if (value.getLocationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocationName());
        }
        // Latitude and longitude are bound as REAL values and read back with getDouble, keeping
        // full double precision.
        stmt.bindDouble(11, value.getLatitude());
        stmt.bindDouble(12, value.getLongitude());
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getRemarkName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemarkName());
        }
        // timestamp is the only field read back with getLong, and it is the sort key of three of
        // the four queries, ascending in selectAllCollect and descending in the two type-filtered
        // ones.
        stmt.bindLong(15, value.getTimestamp());
        if (value.getRongVideo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRongVideo());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLocalPath());
        }
        if (value.getThumbPic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbPic());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFileMd5());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFileName());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVideoPath());
        }
        if (value.getFingerPrintOfProtocal() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFingerPrintOfProtocal());
        }
        // Width and height are ints with no null case; a bean that never set them stores 0.
        stmt.bindLong(24, value.getWidth());
        stmt.bindLong(25, value.getHeight());
        // SQLite has no boolean type, so isChoose is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        final int _tmp;
        _tmp = value.isChoose() ? 1 : 0;
        stmt.bindLong(26, _tmp);
      }
    };
    // The compiled statement is kept by this holder and lent out by acquire, so repeated deletes
    // by id reuse one prepared statement.
    this.__preparedStmtOfDelCollect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the bean id, not ccId, so every row sharing that id is
        // deleted, whether that is none, one or several.
        final String _query = "DELETE FROM MyCollect WHERE id = ?";
        return _query;
      }
    };
    // Holder for the statement that clears the table; it has no placeholders, so nothing is bound
    // before it runs.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row goes; the lower-case name still reaches MyCollect because
        // SQLite compares table names without regard to case.
        final String _query = "DELETE from mycollect ";
        return _query;
      }
    };
    // Same compiled-statement reuse as the delCollect holder, with its own instance, so remove and
    // delCollect never contend for one statement.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by id exactly as the delCollect SQL does, so calling remove or delCollect
        // with the same id deletes the same rows.
        final String _query = "DELETE from mycollect WHERE id =? ";
        return _query;
      }
    };
  }

  // Writes one bean; with the REPLACE conflict rule an existing row with the same key is
  // overwritten rather than causing an error.
  @Override
  public void addCollect(final MyCollectBean myCollectBean) {
    // Room throws here if the call is made from inside a suspending transaction, and
    // beginTransaction below refuses the main thread unless the database allows it, so callers
    // must run this on a background thread.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the insert so that an exception inside it leaves the table untouched.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyCollectBean.insert(myCollectBean);
      // Marked successful only after insert returns; if insert throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, committing when marked successful and rolling
      // back otherwise; the exception, if any, still propagates to the caller.
      __db.endTransaction();
    }
  }

  // Writes every bean of the list inside one transaction, so either all rows land or, if one
  // insert throws, none of them are kept; an empty list commits with no change.
  @Override
  public void addCollect(final List<MyCollectBean> myCollectBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per element in list order, so two beans with
      // the same key in one list leave only the later one.
      __insertionAdapterOfMyCollectBean.insert(myCollectBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose id equals the argument; an id with no match deletes nothing and raises
  // no error.
  @Override
  public void delCollect(final int id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be handed back by release, which the finally
    // block does even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelCollect.acquire();
    // SQLite placeholders are numbered from 1, so the single id goes in position 1.
    int _argIndex = 1;
    // The id is bound before the transaction starts; binding does not touch the table, only the
    // statement.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is ignored here, so a caller cannot tell whether
      // any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not reused by another call while this
      // transaction is still open.
      __preparedStmtOfDelCollect.release(_stmt);
    }
  }

  // Empties the table inside a transaction; observers of every query then see an empty list on
  // their next refresh.
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the WHERE-less DELETE once; on an already empty table it deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder for the next removeAll, on success and on failure
      // alike.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  // Deletes by id with the same steps as delCollect but through its own compiled statement.
  @Override
  public void remove(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // Position 1 again, the only placeholder in this SQL.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded here too, so removing an id that is not present is
      // silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release in finally keeps the holder usable even if the delete threw.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  // Returns every row, oldest timestamp first; the list is built afresh on each refresh, so
  // callers may not rely on the same bean objects across updates.
  @Override
  public LiveData<List<MyCollectBean>> selectAllCollect() {
    // Ascending timestamp order; rows with equal timestamps have no defined order among
    // themselves.
    final String _sql = "SELECT * FROM mycollect order by timestamp asc";
    // Zero arguments, so nothing is bound; the query object is held by the Callable below and
    // reused on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the Callable against the mycollect table; false means each run is not wrapped in a
    // transaction, and Room reruns it off the main thread whenever a write invalidates that table
    // while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mycollect"}, false, new Callable<List<MyCollectBean>>() {
      @Override
      public List<MyCollectBean> call() throws Exception {
        // false asks Room not to copy the cursor into memory first, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, not by position, so the SELECT * column order
          // does not matter; a missing column throws and the refresh fails.
          final int _cursorIndexOfCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBody");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfRongVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rongVideo");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPic = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPic");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfFingerPrintOfProtocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrintOfProtocal");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          // Presized to the row count so the list does not grow while filling; an empty table
          // yields an empty list, never null.
          final List<MyCollectBean> _result = new ArrayList<MyCollectBean>(_cursor.getCount());
          // Each step builds one new bean from the current row, in cursor order, which is the
          // ORDER BY order above.
          while(_cursor.moveToNext()) {
            final MyCollectBean _item;
            _item = new MyCollectBean();
            final int _tmpCcId;
            // ccId is read as an int although it was bound as a long, so a key outside int range
            // would not read back unchanged.
            _tmpCcId = _cursor.getInt(_cursorIndexOfCcId);
            _item.setCcId(_tmpCcId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCollectBody;
            // String columns are checked with isNull first so SQL NULL becomes a null field
            // instead of whatever getString would give for it.
            if (_cursor.isNull(_cursorIndexOfCollectBody)) {
              _tmpCollectBody = null;
            } else {
              _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
            }
            _item.setCollectBody(_tmpCollectBody);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            final int _tmpCollectType;
            _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
            _item.setCollectType(_tmpCollectType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            _item.setVideo(_tmpVideo);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            _item.setResourceUrl(_tmpResourceUrl);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final double _tmpLatitude;
            // Coordinates come back with getDouble, mirroring the bindDouble calls in bind.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final String _tmpRemarkName;
            if (_cursor.isNull(_cursorIndexOfRemarkName)) {
              _tmpRemarkName = null;
            } else {
              _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            }
            _item.setRemarkName(_tmpRemarkName);
            final long _tmpTimestamp;
            // Read with getLong to match the long bind, so timestamps keep their full range.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpRongVideo;
            if (_cursor.isNull(_cursorIndexOfRongVideo)) {
              _tmpRongVideo = null;
            } else {
              _tmpRongVideo = _cursor.getString(_cursorIndexOfRongVideo);
            }
            _item.setRongVideo(_tmpRongVideo);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpThumbPic;
            if (_cursor.isNull(_cursorIndexOfThumbPic)) {
              _tmpThumbPic = null;
            } else {
              _tmpThumbPic = _cursor.getString(_cursorIndexOfThumbPic);
            }
            _item.setThumbPic(_tmpThumbPic);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            _item.setVideoPath(_tmpVideoPath);
            final String _tmpFingerPrintOfProtocal;
            if (_cursor.isNull(_cursorIndexOfFingerPrintOfProtocal)) {
              _tmpFingerPrintOfProtocal = null;
            } else {
              _tmpFingerPrintOfProtocal = _cursor.getString(_cursorIndexOfFingerPrintOfProtocal);
            }
            _item.setFingerPrintOfProtocal(_tmpFingerPrintOfProtocal);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final boolean _tmpIsChoose;
            final int _tmp;
            // Reads the 0 or 1 stored by bind; a stored 2 or -1 would also count as true since the
            // test is only for nonzero.
            _tmp = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp != 0;
            _item.setChoose(_tmpIsChoose);
            _result.add(_item);
          }
          // Returned list becomes the LiveData value; each refresh replaces it with a new list.
          return _result;
        } finally {
          // The cursor is closed in finally, including when a column lookup throws, so each
          // refresh leaves no cursor open.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage collected, returning the query object to Room's pool;
      // until then the query and its bound arguments stay reserved for this LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns rows whose collectType equals the argument, refreshed like selectAllCollect; a type
  // with no rows yields an empty list.
  @Override
  public LiveData<List<MyCollectBean>> getCollectType(final int collectType) {
    // No ORDER BY here, so SQLite may return the rows in any order, unlike the three other
    // queries.
    final String _sql = "SELECT * FROM mycollect WHERE collectType=?";
    // One placeholder, so the pooled query is taken with room for a single argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, before the LiveData exists; every later refresh reuses this same value, so a
    // caller needing a different type must call this method again.
    _statement.bindLong(_argIndex, collectType);
    // Tracks the same mycollect table as the other queries, so any write through this class
    // triggers a refresh even when it touches rows of another type.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mycollect"}, false, new Callable<List<MyCollectBean>>() {
      @Override
      public List<MyCollectBean> call() throws Exception {
        // Runs the query with the collectType bound above; the cursor is not copied and cannot be
        // cancelled, as in selectAllCollect.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBody");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          // The row's collectType is still read back even though it equals the bound argument for
          // every row returned.
          final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfRongVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rongVideo");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPic = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPic");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfFingerPrintOfProtocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrintOfProtocal");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          // Capacity taken from the cursor count, so a filter matching no rows yields an empty
          // list, never null.
          final List<MyCollectBean> _result = new ArrayList<MyCollectBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCollectBean _item;
            _item = new MyCollectBean();
            final int _tmpCcId;
            _tmpCcId = _cursor.getInt(_cursorIndexOfCcId);
            _item.setCcId(_tmpCcId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCollectBody;
            if (_cursor.isNull(_cursorIndexOfCollectBody)) {
              _tmpCollectBody = null;
            } else {
              _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
            }
            _item.setCollectBody(_tmpCollectBody);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            final int _tmpCollectType;
            _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
            _item.setCollectType(_tmpCollectType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            _item.setVideo(_tmpVideo);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            _item.setResourceUrl(_tmpResourceUrl);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final String _tmpRemarkName;
            if (_cursor.isNull(_cursorIndexOfRemarkName)) {
              _tmpRemarkName = null;
            } else {
              _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            }
            _item.setRemarkName(_tmpRemarkName);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpRongVideo;
            if (_cursor.isNull(_cursorIndexOfRongVideo)) {
              _tmpRongVideo = null;
            } else {
              _tmpRongVideo = _cursor.getString(_cursorIndexOfRongVideo);
            }
            _item.setRongVideo(_tmpRongVideo);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpThumbPic;
            if (_cursor.isNull(_cursorIndexOfThumbPic)) {
              _tmpThumbPic = null;
            } else {
              _tmpThumbPic = _cursor.getString(_cursorIndexOfThumbPic);
            }
            _item.setThumbPic(_tmpThumbPic);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            _item.setVideoPath(_tmpVideoPath);
            final String _tmpFingerPrintOfProtocal;
            if (_cursor.isNull(_cursorIndexOfFingerPrintOfProtocal)) {
              _tmpFingerPrintOfProtocal = null;
            } else {
              _tmpFingerPrintOfProtocal = _cursor.getString(_cursorIndexOfFingerPrintOfProtocal);
            }
            _item.setFingerPrintOfProtocal(_tmpFingerPrintOfProtocal);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final boolean _tmpIsChoose;
            final int _tmp;
            // Same nonzero test as in selectAllCollect, so the flag maps identically across all
            // four queries.
            _tmp = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp != 0;
            _item.setChoose(_tmpIsChoose);
            _result.add(_item);
          }
          // Returned list holds only rows of the requested type, in the order SQLite happens to
          // produce.
          return _result;
        } finally {
          // Closing in finally releases the cursor even if building a bean throws partway through
          // the rows.
          _cursor.close();
        }
      }

      // Releases the one-argument query object back to the pool once the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Overload with no argument; it fixes the filter in its SQL rather than taking a type, returning
  // rows whose collectType is 0 or 5, newest first.
  @Override
  public LiveData<List<MyCollectBean>> getCollectType() {
    // The two accepted types are literals, so changing which types appear means editing this
    // string; timestamp desc puts the largest timestamp first.
    final String _sql = "SELECT * FROM mycollect WHERE collectType=0 OR collectType=5 order by timestamp desc";
    // Nothing to bind, so zero arguments, as in selectAllCollect.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same refresh mechanism as the other queries: a write to mycollect reruns the Callable while
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mycollect"}, false, new Callable<List<MyCollectBean>>() {
      @Override
      public List<MyCollectBean> call() throws Exception {
        // Each refresh runs a fresh query using the same statement object captured above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBody");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfRongVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rongVideo");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPic = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPic");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfFingerPrintOfProtocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrintOfProtocal");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          // Presized list; if no row has type 0 or 5 the result is empty.
          final List<MyCollectBean> _result = new ArrayList<MyCollectBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCollectBean _item;
            _item = new MyCollectBean();
            final int _tmpCcId;
            _tmpCcId = _cursor.getInt(_cursorIndexOfCcId);
            _item.setCcId(_tmpCcId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCollectBody;
            if (_cursor.isNull(_cursorIndexOfCollectBody)) {
              _tmpCollectBody = null;
            } else {
              _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
            }
            _item.setCollectBody(_tmpCollectBody);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            final int _tmpCollectType;
            _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
            _item.setCollectType(_tmpCollectType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            _item.setVideo(_tmpVideo);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            _item.setResourceUrl(_tmpResourceUrl);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final String _tmpRemarkName;
            if (_cursor.isNull(_cursorIndexOfRemarkName)) {
              _tmpRemarkName = null;
            } else {
              _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            }
            _item.setRemarkName(_tmpRemarkName);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpRongVideo;
            if (_cursor.isNull(_cursorIndexOfRongVideo)) {
              _tmpRongVideo = null;
            } else {
              _tmpRongVideo = _cursor.getString(_cursorIndexOfRongVideo);
            }
            _item.setRongVideo(_tmpRongVideo);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpThumbPic;
            if (_cursor.isNull(_cursorIndexOfThumbPic)) {
              _tmpThumbPic = null;
            } else {
              _tmpThumbPic = _cursor.getString(_cursorIndexOfThumbPic);
            }
            _item.setThumbPic(_tmpThumbPic);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            _item.setVideoPath(_tmpVideoPath);
            final String _tmpFingerPrintOfProtocal;
            if (_cursor.isNull(_cursorIndexOfFingerPrintOfProtocal)) {
              _tmpFingerPrintOfProtocal = null;
            } else {
              _tmpFingerPrintOfProtocal = _cursor.getString(_cursorIndexOfFingerPrintOfProtocal);
            }
            _item.setFingerPrintOfProtocal(_tmpFingerPrintOfProtocal);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final boolean _tmpIsChoose;
            final int _tmp;
            // Nonzero means chosen here as in the other readers.
            _tmp = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp != 0;
            _item.setChoose(_tmpIsChoose);
            _result.add(_item);
          }
          // Handed to observers as the latest value, newest timestamp first.
          return _result;
        } finally {
          // Closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      // Gives the zero-argument query object back once this Callable is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns rows whose collectType is 1 or 2, newest first, refreshed on every write to the table
  // like the other queries.
  @Override
  public LiveData<List<MyCollectBean>> getCollect() {
    // The filter is fixed in the SQL; rows of types 0 and 5 never appear here, and rows of other
    // types appear in neither this nor the no-argument getCollectType.
    final String _sql = "SELECT * FROM mycollect WHERE collectType=1 OR collectType = 2 order by timestamp desc";
    // No placeholders, so the pooled query is taken with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation of mycollect reruns this Callable, so the list stays in step with inserts and
    // deletes made through any method of this class.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mycollect"}, false, new Callable<List<MyCollectBean>>() {
      @Override
      public List<MyCollectBean> call() throws Exception {
        // Runs the fixed filter query; the cursor holds only rows of types 1 and 2.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ccId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectBody = CursorUtil.getColumnIndexOrThrow(_cursor, "collectBody");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCollectType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectType");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remarkName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfRongVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rongVideo");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPic = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPic");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfFingerPrintOfProtocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerPrintOfProtocal");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          // Empty list rather than null when no row has type 1 or 2.
          final List<MyCollectBean> _result = new ArrayList<MyCollectBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCollectBean _item;
            _item = new MyCollectBean();
            final int _tmpCcId;
            _tmpCcId = _cursor.getInt(_cursorIndexOfCcId);
            _item.setCcId(_tmpCcId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCollectBody;
            if (_cursor.isNull(_cursorIndexOfCollectBody)) {
              _tmpCollectBody = null;
            } else {
              _tmpCollectBody = _cursor.getString(_cursorIndexOfCollectBody);
            }
            _item.setCollectBody(_tmpCollectBody);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            final int _tmpCollectType;
            _tmpCollectType = _cursor.getInt(_cursorIndexOfCollectType);
            _item.setCollectType(_tmpCollectType);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmpText);
            final String _tmpVideo;
            if (_cursor.isNull(_cursorIndexOfVideo)) {
              _tmpVideo = null;
            } else {
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            }
            _item.setVideo(_tmpVideo);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            _item.setResourceUrl(_tmpResourceUrl);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmpNickName);
            final String _tmpRemarkName;
            if (_cursor.isNull(_cursorIndexOfRemarkName)) {
              _tmpRemarkName = null;
            } else {
              _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            }
            _item.setRemarkName(_tmpRemarkName);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpRongVideo;
            if (_cursor.isNull(_cursorIndexOfRongVideo)) {
              _tmpRongVideo = null;
            } else {
              _tmpRongVideo = _cursor.getString(_cursorIndexOfRongVideo);
            }
            _item.setRongVideo(_tmpRongVideo);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpThumbPic;
            if (_cursor.isNull(_cursorIndexOfThumbPic)) {
              _tmpThumbPic = null;
            } else {
              _tmpThumbPic = _cursor.getString(_cursorIndexOfThumbPic);
            }
            _item.setThumbPic(_tmpThumbPic);
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            _item.setFileMd5(_tmpFileMd5);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            _item.setVideoPath(_tmpVideoPath);
            final String _tmpFingerPrintOfProtocal;
            if (_cursor.isNull(_cursorIndexOfFingerPrintOfProtocal)) {
              _tmpFingerPrintOfProtocal = null;
            } else {
              _tmpFingerPrintOfProtocal = _cursor.getString(_cursorIndexOfFingerPrintOfProtocal);
            }
            _item.setFingerPrintOfProtocal(_tmpFingerPrintOfProtocal);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final boolean _tmpIsChoose;
            final int _tmp;
            // Same 1 or 0 decoding as every other reader in this class.
            _tmp = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp != 0;
            _item.setChoose(_tmpIsChoose);
            _result.add(_item);
          }
          // Rows sorted by descending timestamp, as the ORDER BY requires.
          return _result;
        } finally {
          // Cursor closed in finally on every refresh.
          _cursor.close();
        }
      }

      // Returns the query object to the pool when the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists no converter classes because every column maps to a primitive, a String or the 1/0
  // boolean handled inline, so Room needs no type converters for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
