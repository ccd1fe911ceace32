/*
 * Carries out UserImageDao with Room. The constructor builds three statement adapters once,
 * holding the insert, delete and update SQL and binding a UserImage's fields to it. Each write
 * wraps its adapter call in a transaction on the shared RoomDatabase. The two reads take a pooled
 * query, bind their arguments, and map the first cursor row into a new UserImage, or return null.
 * Each method first asserts that it is not running inside a suspending transaction.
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

import com.common.lib.bean.UserImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserImageDao over table userImage. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserImageDao_Impl implements UserImageDao {
  // Database shared by all three adapters and both queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserImage> __insertionAdapterOfUserImage;

  private final EntityDeletionOrUpdateAdapter<UserImage> __deletionAdapterOfUserImage;

  private final EntityDeletionOrUpdateAdapter<UserImage> __updateAdapterOfUserImage;

  public UserImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds columns 1 to 3 in the order memberId, signatureKey, type; a null signatureKey is
    // stored as SQL NULL instead of being passed to bindString.
    this.__insertionAdapterOfUserImage = new EntityInsertionAdapter<UserImage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `userImage` (`memberId`,`signatureKey`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UserImage value) {
        _stmt.bindLong(1, value.getMemberId());
        if (value.getSignatureKey() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getSignatureKey());
        }
        _stmt.bindLong(3, value.getType());
      }
    };
    // Deletes by memberId alone, so every row for that member is removed, whatever its type.
    this.__deletionAdapterOfUserImage = new EntityDeletionOrUpdateAdapter<UserImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `userImage` WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UserImage value) {
        _stmt.bindLong(1, value.getMemberId());
      }
    };
    // Position 4 is the WHERE argument and repeats memberId, so the row is found by the id the
    // object already holds; UPDATE OR ABORT stops the statement on a constraint conflict.
    this.__updateAdapterOfUserImage = new EntityDeletionOrUpdateAdapter<UserImage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `userImage` SET `memberId` = ?,`signatureKey` = ?,`type` = ? WHERE `memberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, UserImage value) {
        _stmt.bindLong(1, value.getMemberId());
        if (value.getSignatureKey() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getSignatureKey());
        }
        _stmt.bindLong(3, value.getType());
        _stmt.bindLong(4, value.getMemberId());
      }
    };
  }

  @Override
  public void insert(final UserImage userImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserImage.insert(userImage);
      // Marking success before endTransaction makes it commit; if the insert throws, this line is
      // skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserImage userImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this entity's memberId and runs the delete statement.
      __deletionAdapterOfUserImage.handle(userImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserImage getUserImageByMemberId(final Integer memberId, final int type) {
    final String _sql = "SELECT * FROM userImage WHERE memberId = ? AND type = ? LIMIT 1";
    final int _argCount = 2;
    // acquire takes a statement from Room's shared pool sized for two arguments; it goes back to
    // the pool through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds SQL NULL; since memberId = NULL is never true in SQL, no row comes back and
    // the method returns null.
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, memberId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, type);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserImage _result;
      // LIMIT 1 means at most one row; an empty result gives null instead of an object.
      if (_cursor.moveToFirst()) {
        final UserImage _item = new UserImage();
        // getColumnIndex returns -1 for a column the result lacks; that field is then left as new
        // UserImage() set it.
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cisignatureKey = _cursor.getColumnIndex("signatureKey");
        if (_cisignatureKey != -1) {
          // The isNull check turns a stored NULL into a Java null.
          _item.setSignatureKey(_cursor.isNull(_cisignatureKey) ? null : _cursor.getString(_cisignatureKey));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor, then releasing the statement, happens in finally, so both are freed
      // even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final UserImage userImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changes the row whose memberId matches the object's; when none matches, nothing is written
      // and no error is raised.
      __updateAdapterOfUserImage.handle(userImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserImage getUserImageBgByMemberId(final int memberId) {
    // type is fixed at 1 in the SQL, so only memberId is bound; the result is the same as
    // getUserImageByMemberId(memberId, 1).
    final String _sql = "SELECT * FROM userImage WHERE memberId = ? AND type = 1 LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserImage _result;
      if (_cursor.moveToFirst()) {
        final UserImage _item = new UserImage();
        final int _cimemberId = _cursor.getColumnIndex("memberId");
        if (_cimemberId != -1) {
          _item.setMemberId(_cursor.getInt(_cimemberId));
        }
        final int _cisignatureKey = _cursor.getColumnIndex("signatureKey");
        if (_cisignatureKey != -1) {
          _item.setSignatureKey(_cursor.isNull(_cisignatureKey) ? null : _cursor.getString(_cisignatureKey));
        }
        final int _citype = _cursor.getColumnIndex("type");
        if (_citype != -1) {
          _item.setType(_cursor.getInt(_citype));
        }
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Tells Room this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
