/*
 * Stores, lists, finds and deletes CustomEmoji rows in the customEmoji table through a
 * RoomDatabase. The constructor prepares statement adapters that copy a CustomEmoji's getters into
 * positional parameters: an insert-or-replace of all nine columns, a delete by id, and an update
 * matched by id. insert and insertList write through the insert adapter. getAllEmoji and
 * getAllEmojiByMd5 map cursor rows back into new CustomEmoji objects. deleteUsersByIds builds its
 * SQL at call time because the number of ids varies.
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

import com.common.lib.bean.CustomEmoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of CustomEmojiDao over table customEmoji. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomEmojiDao_Impl implements CustomEmojiDao {
  // Database whose connection compiles the adapters' statements and whose transactions wrap each
  // write.
  private final RoomDatabase __db;

  // Inserts all nine columns with the id as given; with OR REPLACE, an emoji that conflicts with
  // an existing row on a unique constraint replaces that row.
  private final EntityInsertionAdapter<CustomEmoji> __insertionAdapterOfCustomEmoji;

  // Deletes the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<CustomEmoji> __deletionAdapterOfCustomEmoji;

  // Overwrites all columns of the row found by the entity's id and aborts the statement on a
  // constraint violation.
  private final EntityDeletionOrUpdateAdapter<CustomEmoji> __updateAdapterOfCustomEmoji;

  public CustomEmojiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomEmoji = new EntityInsertionAdapter<CustomEmoji>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind indices 1 to 9 below; adding a column means adding it
        // here, in bind and in the update statement.
        return "INSERT OR REPLACE INTO `customEmoji` (`id`,`type`,`memberId`,`filePath`,`url`,`createTime`,`md5`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CustomEmoji value) {
        // id, type, memberId, width and height are bound as numbers with no null branch, while the
        // four String fields bind NULL when they are null.
        _stmt.bindLong(1, value.getId());
        _stmt.bindLong(2, value.getType());
        _stmt.bindLong(3, value.getMemberId());
        if (value.getFilePath() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getFilePath());
        }
        if (value.getUrl() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getUrl());
        }
        if (value.getCreateTime() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getCreateTime());
        }
        if (value.getMd5() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getMd5());
        }
        _stmt.bindLong(8, value.getWidth());
        _stmt.bindLong(9, value.getHeight());
      }
    };
    this.__deletionAdapterOfCustomEmoji = new EntityDeletionOrUpdateAdapter<CustomEmoji>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `customEmoji` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CustomEmoji value) {
        _stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCustomEmoji = new EntityDeletionOrUpdateAdapter<CustomEmoji>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `customEmoji` SET `id` = ?,`type` = ?,`memberId` = ?,`filePath` = ?,`url` = ?,`createTime` = ?,`md5` = ?,`width` = ?,`height` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CustomEmoji value) {
        _stmt.bindLong(1, value.getId());
        _stmt.bindLong(2, value.getType());
        _stmt.bindLong(3, value.getMemberId());
        if (value.getFilePath() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getFilePath());
        }
        if (value.getUrl() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getUrl());
        }
        if (value.getCreateTime() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getCreateTime());
        }
        if (value.getMd5() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getMd5());
        }
        _stmt.bindLong(8, value.getWidth());
        _stmt.bindLong(9, value.getHeight());
        // Parameter 10 is the WHERE key and repeats the id from parameter 1, so the row keeps its
        // id.
        _stmt.bindLong(10, value.getId());
      }
    };
  }

  // Writes one emoji inside its own transaction; if the insert throws, endTransaction rolls it
  // back.
  @Override
  public void insert(final CustomEmoji emoji) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomEmoji.insert(emoji);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list commits together or not at all: a failure on any element rolls back the ones
  // before it, and an empty list commits nothing.
  @Override
  public void insertList(final List<CustomEmoji> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomEmoji.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one member's emoji sorted by createTime as text, oldest first; rows with a NULL
  // createTime come first in SQLite's ascending order, and a member with no emoji gets an empty
  // list.
  @Override
  public List<CustomEmoji> getAllEmoji(final int memberId) {
    final String _sql = "SELECT * FROM customEmoji WHERE memberId = ? ORDER BY createTime ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // memberId fills the only placeholder, index 1.
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly: no copy is requested and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CustomEmoji> _result = new ArrayList<CustomEmoji>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomEmoji _item = new CustomEmoji();
        // A column missing from the result gives -1, and the field then keeps the default of a new
        // CustomEmoji; the check repeats for each column.
        final int _ciid = _cursor.getColumnIndex("id");
        if (_ciid != -1) {
          _item.setId(_cursor.getInt(_ciid));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cifilePath = _cursor.getColumnIndex("filePath");
        if (_cifilePath != -1) {
          _item.setFilePath(_cursor.isNull(_cifilePath) ? null : _cursor.getString(_cifilePath));
        }
        final int _ciurl = _cursor.getColumnIndex("url");
        if (_ciurl != -1) {
          _item.setUrl(_cursor.isNull(_ciurl) ? null : _cursor.getString(_ciurl));
        }
        final int _cicreateTime = _cursor.getColumnIndex("createTime");
        if (_cicreateTime != -1) {
          _item.setCreateTime(_cursor.isNull(_cicreateTime) ? null : _cursor.getString(_cicreateTime));
        }
        final int _cimd5 = _cursor.getColumnIndex("md5");
        if (_cimd5 != -1) {
          _item.setMd5(_cursor.isNull(_cimd5) ? null : _cursor.getString(_cimd5));
        }
        final int _ciwidth = _cursor.getColumnIndex("width");
        if (_ciwidth != -1) {
          _item.setWidth(_cursor.getInt(_ciwidth));
        }
        final int _ciheight = _cursor.getColumnIndex("height");
        if (_ciheight != -1) {
          _item.setHeight(_cursor.getInt(_ciheight));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row that matches both md5 and member, or null when none does; with no ORDER
  // BY, which of several matching rows comes back is not fixed.
  @Override
  public CustomEmoji getAllEmojiByMd5(final String md5, final int memberId) {
    final String _sql = "SELECT * FROM customEmoji WHERE md5 = ? AND memberId = ? LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null md5 binds NULL, and since md5 = NULL is never true, the method then returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, memberId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CustomEmoji _result;
      // moveToFirst is false on an empty result, which selects the null branch.
      if (_cursor.moveToFirst()) {
        final CustomEmoji _item = new CustomEmoji();
        final int _ciid = _cursor.getColumnIndex("id");
        if (_ciid != -1) {
          _item.setId(_cursor.getInt(_ciid));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cifilePath = _cursor.getColumnIndex("filePath");
        if (_cifilePath != -1) {
          _item.setFilePath(_cursor.isNull(_cifilePath) ? null : _cursor.getString(_cifilePath));
        }
        final int _ciurl = _cursor.getColumnIndex("url");
        if (_ciurl != -1) {
          _item.setUrl(_cursor.isNull(_ciurl) ? null : _cursor.getString(_ciurl));
        }
        final int _cicreateTime = _cursor.getColumnIndex("createTime");
        if (_cicreateTime != -1) {
          _item.setCreateTime(_cursor.isNull(_cicreateTime) ? null : _cursor.getString(_cicreateTime));
        }
        final int _cimd5 = _cursor.getColumnIndex("md5");
        if (_cimd5 != -1) {
          _item.setMd5(_cursor.isNull(_cimd5) ? null : _cursor.getString(_cimd5));
        }
        final int _ciwidth = _cursor.getColumnIndex("width");
        if (_ciwidth != -1) {
          _item.setWidth(_cursor.getInt(_ciwidth));
        }
        final int _ciheight = _cursor.getColumnIndex("height");
        if (_ciheight != -1) {
          _item.setHeight(_cursor.getInt(_ciheight));
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released on both the return path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // The IN list needs one placeholder per id, so the SQL is built on each call; for ids [4, 7] and
  // memberId 3 it reads DELETE FROM customEmoji WHERE id IN (?,?) AND memberId = ? with arguments
  // 4, 7, 3.
  @Override
  public void deleteUsersByIds(final List<Integer> ids, final int memberId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM customEmoji WHERE id IN (");
    // A null list still gets one placeholder, bound to NULL below, so it deletes nothing; an empty
    // list gives IN (), which SQLite accepts and treats as false, so it also deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, ids == null ? 1 : ids.size());
    _stringBuilder.append(") AND memberId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = (ids == null ? 1 : ids.size()) + 1;
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (Integer _item : ids) {
        // A null element binds NULL, which matches no row; the other ids still apply.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // memberId takes the last placeholder, right after the ids, for example index 4 after three
    // ids.
    _stmt.bindLong(_argIndex, memberId);
    _argIndex++;
    // The delete runs in a transaction that commits only if executeUpdateDelete returns without
    // throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // No type converters are needed, since every column maps to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
