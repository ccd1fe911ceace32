/*
 * Stores, reads and clears CircleComment rows in the circleComment table through a RoomDatabase.
 * The constructor prepares three statement adapters that copy a CircleComment's getters into
 * positional SQL parameters: an insert-or-replace over all 21 columns, a delete by id, and an
 * update of all columns matched by id. insertAll writes a whole list through the insert adapter.
 * getCircleAll reads every row back into new CircleComment objects, newest createTime first, and
 * delAll empties the table. Reads and writes both check that they are not being called from inside
 * a suspending transaction before they touch the database.
 */
package com.common.lib.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.common.lib.bean.CircleComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of CircleCommentDao over table circleComment. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CircleCommentDao_Impl implements CircleCommentDao {
  // Database whose connection compiles each adapter's statement and whose transactions wrap every
  // write in this class.
  private final RoomDatabase __db;

  // Inserts a full row per entity; because of OR REPLACE, a row that conflicts with an existing
  // one on a unique constraint replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<CircleComment> __insertionAdapterOfCircleComment;

  // Deletes the row matching an entity's id; a null id binds NULL, and since id = NULL is never
  // true in SQL, such a call deletes nothing.
  private final EntityDeletionOrUpdateAdapter<CircleComment> __deletionAdapterOfCircleComment;

  // Overwrites every column of the row found by the entity's id; OR ABORT makes a constraint
  // violation abort the statement with an error.
  private final EntityDeletionOrUpdateAdapter<CircleComment> __updateAdapterOfCircleComment;

  public CircleCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircleComment = new EntityInsertionAdapter<CircleComment>(__db) {
      @Override
      public String createQuery() {
        // Placeholder i receives the column at position i in this list, so the bind indices 1 to
        // 21 below must keep the same order; a new column needs a matching entry here, in bind and
        // in the update statement.
        return "INSERT OR REPLACE INTO `circleComment` (`id`,`memberId`,`vipLevel`,`memberType`,`content`,`msgType`,`url`,`location`,`longitude`,`latitude`,`commentStats`,`wide`,`high`,`duration`,`isLike`,`isexpand`,`createTime`,`nickName`,`likeCount`,`commentCount`,`square`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CircleComment value) {
        // Each String field binds SQL NULL when its getter returns null; the numeric fields are
        // bound directly with no null branch.
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
        _stmt.bindLong(2, value.getMemberId());
        _stmt.bindLong(3, value.getVipLevel());
        _stmt.bindLong(4, value.getMemberType());
        if (value.getContent() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getContent());
        }
        _stmt.bindLong(6, value.getMsgType());
        if (value.getUrl() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getUrl());
        }
        if (value.getLocation() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getLocation());
        }
        // Coordinates are stored as floating-point values, unlike the integer columns bound with
        // bindLong.
        _stmt.bindDouble(9, value.getLongitude());
        _stmt.bindDouble(10, value.getLatitude());
        _stmt.bindLong(11, value.getCommentStats());
        _stmt.bindLong(12, value.getWide());
        _stmt.bindLong(13, value.getHigh());
        _stmt.bindLong(14, value.getDuration());
        _stmt.bindLong(15, value.getIsLike());
        // The boolean is stored as 1 or 0; getCircleAll turns any nonzero value back into true.
        _stmt.bindLong(16, value.isIsexpand() ? 1 : 0);
        if (value.getCreateTime() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getCreateTime());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getNickName());
        }
        _stmt.bindLong(19, value.getLikeCount());
        _stmt.bindLong(20, value.getCommentCount());
        _stmt.bindLong(21, value.getSquare());
      }
    };
    this.__deletionAdapterOfCircleComment = new EntityDeletionOrUpdateAdapter<CircleComment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `circleComment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CircleComment value) {
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCircleComment = new EntityDeletionOrUpdateAdapter<CircleComment>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites id, but it receives the same value as the WHERE key, so the row keeps
        // its id.
        return "UPDATE OR ABORT `circleComment` SET `id` = ?,`memberId` = ?,`vipLevel` = ?,`memberType` = ?,`content` = ?,`msgType` = ?,`url` = ?,`location` = ?,`longitude` = ?,`latitude` = ?,`commentStats` = ?,`wide` = ?,`high` = ?,`duration` = ?,`isLike` = ?,`isexpand` = ?,`createTime` = ?,`nickName` = ?,`likeCount` = ?,`commentCount` = ?,`square` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CircleComment value) {
        if (value.getId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getId());
        }
        _stmt.bindLong(2, value.getMemberId());
        _stmt.bindLong(3, value.getVipLevel());
        _stmt.bindLong(4, value.getMemberType());
        if (value.getContent() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getContent());
        }
        _stmt.bindLong(6, value.getMsgType());
        if (value.getUrl() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getUrl());
        }
        if (value.getLocation() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getLocation());
        }
        _stmt.bindDouble(9, value.getLongitude());
        _stmt.bindDouble(10, value.getLatitude());
        _stmt.bindLong(11, value.getCommentStats());
        _stmt.bindLong(12, value.getWide());
        _stmt.bindLong(13, value.getHigh());
        _stmt.bindLong(14, value.getDuration());
        _stmt.bindLong(15, value.getIsLike());
        _stmt.bindLong(16, value.isIsexpand() ? 1 : 0);
        if (value.getCreateTime() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getCreateTime());
        }
        if (value.getNickName() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, value.getNickName());
        }
        _stmt.bindLong(19, value.getLikeCount());
        _stmt.bindLong(20, value.getCommentCount());
        _stmt.bindLong(21, value.getSquare());
        // Parameter 22 is the WHERE key; an entity with a null id matches no row, so the update
        // then changes nothing.
        if (value.getId() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CircleComment> array) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row, so a list of three whose third row fails
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and the transaction still commits.
      __insertionAdapterOfCircleComment.insert(array);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns all rows sorted by createTime as text, newest first; this matches time order only when
  // every value uses one fixed-width format, and SQLite places rows with a NULL createTime last in
  // descending order.
  @Override
  public List<CircleComment> getCircleAll() {
    final String _sql = "SELECT * FROM circleComment ORDER BY createTime DESC";
    final int _argCount = 0;
    // Takes a query object from Room's shared pool; the finally block releases it back after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal, so rows
    // are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is the row count; an empty table yields an empty list, never null.
      final List<CircleComment> _result = new ArrayList<CircleComment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CircleComment _item = new CircleComment();
        // getColumnIndex returns -1 when the result has no such column, and the field then keeps
        // the value a new CircleComment starts with; the same guard repeats for every column.
        final int _ciid = _cursor.getColumnIndex("id");
        if (_ciid != -1) {
          // isNull is checked first so that a NULL column becomes a null field.
          _item.setId(_cursor.isNull(_ciid) ? null : _cursor.getString(_ciid));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _civipLevel = _cursor.getColumnIndex("vipLevel");
        if (_civipLevel != -1) {
          _item.setVipLevel(_cursor.getInt(_civipLevel));
        }
        final int _cimemberType = _cursor.getColumnIndex("memberType");
        if (_cimemberType != -1) {
          _item.setMemberType(_cursor.getInt(_cimemberType));
        }
        final int _cicontent = _cursor.getColumnIndex("content");
        if (_cicontent != -1) {
          _item.setContent(_cursor.isNull(_cicontent) ? null : _cursor.getString(_cicontent));
        }
        final int _cimsgType = _cursor.getColumnIndex("msgType");
        if (_cimsgType != -1) {
          _item.setMsgType(_cursor.getInt(_cimsgType));
        }
        final int _ciurl = _cursor.getColumnIndex("url");
        if (_ciurl != -1) {
          _item.setUrl(_cursor.isNull(_ciurl) ? null : _cursor.getString(_ciurl));
        }
        final int _cilocation = _cursor.getColumnIndex("location");
        if (_cilocation != -1) {
          _item.setLocation(_cursor.isNull(_cilocation) ? null : _cursor.getString(_cilocation));
        }
        final int _cilongitude = _cursor.getColumnIndex("longitude");
        if (_cilongitude != -1) {
          _item.setLongitude(_cursor.getDouble(_cilongitude));
        }
        final int _cilatitude = _cursor.getColumnIndex("latitude");
        if (_cilatitude != -1) {
          _item.setLatitude(_cursor.getDouble(_cilatitude));
        }
        final int _cicommentStats = _cursor.getColumnIndex("commentStats");
        if (_cicommentStats != -1) {
          _item.setCommentStats(_cursor.getInt(_cicommentStats));
        }
        final int _ciwide = _cursor.getColumnIndex("wide");
        if (_ciwide != -1) {
          _item.setWide(_cursor.getInt(_ciwide));
        }
        final int _cihigh = _cursor.getColumnIndex("high");
        if (_cihigh != -1) {
          _item.setHigh(_cursor.getInt(_cihigh));
        }
        final int _ciduration = _cursor.getColumnIndex("duration");
        if (_ciduration != -1) {
          _item.setDuration(_cursor.getInt(_ciduration));
        }
        final int _ciisLike = _cursor.getColumnIndex("isLike");
        if (_ciisLike != -1) {
          _item.setIsLike(_cursor.getInt(_ciisLike));
        }
        final int _ciisexpand = _cursor.getColumnIndex("isexpand");
        if (_ciisexpand != -1) {
          // Any nonzero value reads as true, matching the 1 or 0 the adapters write.
          _item.setIsexpand(_cursor.getInt(_ciisexpand) != 0);
        }
        final int _cicreateTime = _cursor.getColumnIndex("createTime");
        if (_cicreateTime != -1) {
          _item.setCreateTime(_cursor.isNull(_cicreateTime) ? null : _cursor.getString(_cicreateTime));
        }
        final int _cinickName = _cursor.getColumnIndex("nickName");
        if (_cinickName != -1) {
          _item.setNickName(_cursor.isNull(_cinickName) ? null : _cursor.getString(_cinickName));
        }
        final int _cilikeCount = _cursor.getColumnIndex("likeCount");
        if (_cilikeCount != -1) {
          _item.setLikeCount(_cursor.getInt(_cilikeCount));
        }
        final int _cicommentCount = _cursor.getColumnIndex("commentCount");
        if (_cicommentCount != -1) {
          _item.setCommentCount(_cursor.getInt(_cicommentCount));
        }
        final int _cisquare = _cursor.getColumnIndex("square");
        if (_cisquare != -1) {
          _item.setSquare(_cursor.getInt(_cisquare));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both steps run even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row with one statement inside a transaction; on an empty table it changes
  // nothing and still commits.
  @Override
  public void delAll() {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM circleComment";
    final int _argCount = 0;
    // The statement is compiled anew on each call rather than held in a field.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Lists the type converters this DAO needs; it needs none, since every column maps straight to a
  // String, number or boolean through the binds and setters above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
